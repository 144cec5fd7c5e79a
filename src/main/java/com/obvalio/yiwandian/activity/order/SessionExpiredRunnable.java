/*
 * Ends a failed session refresh on the handler: it hides loading, stores "loginstate" as false,
 * tells the user the login expired and opens LoginActivity above the order screen. The owner chain
 * reaches NewOrderActivity through the refresh callback, the submit-result runnable and the submit
 * callback.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

final class SessionExpiredRunnable implements Runnable {
    
    final SessionRefreshCallback owner;

    SessionExpiredRunnable(SessionRefreshCallback sessionRefreshCallback) {
        this.owner = sessionRefreshCallback;
    }

    public final void run() {
        owner.owner.owner.activity.loadingLayout.setVisibility(View.GONE);
        PrefsHelper.putString("loginstate", "false");
        AppUtils.showToast(owner.owner.owner.activity, "提交订单失败，登录过期，请重新登录");
        Intent intent = new Intent();
        intent.setClass(owner.owner.owner.activity, LoginActivity.class);
        owner.owner.owner.activity.startActivity(intent);
    }
}
