/*
 * Applies a follow result on the handler's thread. In every case the loading layout is hidden. On
 * success it hides favoriteIcon and sets the label to "已关注"; on failure it toasts the result text,
 * or a fixed retry message when the result is null or empty.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class FollowResultTask implements Runnable {

    final FollowCallback owner;
    private final Object result;
    private final boolean success;

    FollowResultTask(FollowCallback followCallback, boolean state, Object r) {
        owner = followCallback;
        success = state;
        result = r;
    }

    @Override
    public void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        if (success) {
            String shopList = result.toString();
            owner.activity.favoriteIcon.setVisibility(View.GONE);
            owner.activity.followText.setText("已关注");
        } else {
            if (result != null && result.toString().length() > 0) {
                    AppUtils.showToast(owner.activity, result.toString());
            } else {
                AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
            }

        }
    }
}
