/*
 * Reacts to connectivity-change broadcasts for MyActivity by swapping its logged-in and logged-out
 * layouts. Only a logged-in user, with loginState "true", is affected. With a network, the
 * logged-in layout is shown and user info is requested again. Without one, the logged-out layout
 * is shown and the user views are redrawn.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

/**
 * 网络状态改变监听
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    final MyActivity activity;

    ConnectivityReceiver(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored. The null check covers intents that carry
        // no action.
        if (intent.getAction() != null && intent.getAction().equals(
                ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 当前有无网络
            if (activity.loginState != null && activity.loginState.equals("true")) {
                // Network availability is checked again through AppUtils rather than read from the
                // intent's extras.
                if (AppUtils.isNetworkAvailable()) {
                    activity.beforeLoginLayout.setVisibility(View.GONE);
                    activity.afterLoginLayout.setVisibility(View.VISIBLE);
                    Logger.logDebug("yiwandian", "进入了登录后的界面");
                    activity.requestUserInfo();
                } else {
                    activity.beforeLoginLayout.setVisibility(View.VISIBLE);
                    activity.afterLoginLayout.setVisibility(View.GONE);
                    activity.initUserViews();
                }
            }
        }
    }
}
