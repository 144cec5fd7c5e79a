/*
 * Opens MyOrderActivity with SINGLE_TOP when loginState is exactly "true". Otherwise it shows the
 * not-logged-in toast.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class OrderClickListener implements View.OnClickListener {
    final MyActivity activity;

    OrderClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.loginState.equals("true")) {
            Intent intent = new Intent();
            // SINGLE_TOP keeps a repeated tap from stacking a second order screen when one is
            // already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(activity, MyOrderActivity.class);
            activity.startActivity(intent);
        } else {
            AppUtils.showToast(activity, "亲，您还木有登录哦~~");
        }
    }
}
