/*
 * Mirror of FollowResultTask for unfollowing. The loading layout is always hidden. On success
 * favoriteIcon is shown again and the label is reset to "关注"; on failure it toasts the result
 * text, or a fixed retry message when the result is null or empty.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class UnfollowResultTask implements Runnable {

    final UnfollowCallback owner;
    private final Object result;
    private final boolean success;

    UnfollowResultTask(UnfollowCallback followCallback, boolean state, Object r) {
        owner = followCallback;
        success = state;
        result = r;
    }

    @Override
    public void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        if (success) {
            String shopList = result.toString();
            owner.activity.favoriteIcon.setVisibility(View.VISIBLE);
            owner.activity.followText.setText("关注");
        } else {
            if (result != null && result.toString().length() > 0) {
                    AppUtils.showToast(owner.activity, result.toString());
            } else {
                AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
            }

        }
    }
}
