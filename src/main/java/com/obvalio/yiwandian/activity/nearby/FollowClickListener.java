/*
 * Toggles following of the current shop, choosing the action from followText's current label: "关注"
 * calls requestFavorite and "已关注" calls requestCancelFavorite. If loginState is not the string
 * "true", either case opens LoginActivity instead. FollowResultTask and UnfollowResultTask set the
 * label back, so the label doubles as the follow state.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

final class FollowClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    FollowClickListener(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    @Override
    public void onClick(View v) {
        //当前未关注
        if (activity.followText.getText().toString().equals("关注")) {
            // 判断当前登录状态
            if (!activity.loginState.equals("true")) {
                Intent login = new Intent(activity, LoginActivity.class);
                login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Only this path waits for a result, with request code 0; the unfollow path below
                // starts login without one.
                activity.startActivityForResult(login, 0);
            } else {
                // With an empty username or shop id, the tap does nothing.
                if (!activity.username.equals("") && !"".equals(activity.shopId)) {
                    activity.requestFavorite(activity.username, activity.shopId);
                }
            }
        } else if (activity.followText.getText().toString().equals("已关注")) {
            if (!activity.loginState.equals("true")) {
                Intent login = new Intent(activity, LoginActivity.class);
                login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(login);
            } else {
                // This branch reads the username from preferences rather than activity.username,
                // and calls requestCancelFavorite with it.
                String userName = PrefsHelper.getString("username", "");
                if (!userName.equals("") && !"".equals(activity.shopId)) {
                    activity.requestCancelFavorite(userName, activity.shopId);
                }
            }
        }
    }
}
