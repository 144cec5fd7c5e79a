/*
 * Shows a not-logged-in toast on MyActivity for each click and, unlike
 * PendingPaymentClickListener, opens no screen.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class PendingPaymentLoginPromptClickListener implements View.OnClickListener {
    final MyActivity activity;

    PendingPaymentLoginPromptClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showToast(activity, "亲，您还木有登录哦~~");
    }
}
