/*
 * Opens MyFavoriteActivity with SINGLE_TOP for a logged-in user. For any other loginState value it
 * shows a not-logged-in toast.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class FavoriteClickListener implements View.OnClickListener {
    final MyActivity activity;

    FavoriteClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only the exact string "true" counts as logged in, and loginState must be non-null here.
        if (activity.loginState.equals("true")) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(activity, MyFavoriteActivity.class);
            activity.startActivity(intent);
        } else {
            AppUtils.showToast(activity, "亲，您还木有登录哦~~");
        }
    }
}
