/*
 * Shows the not-logged-in toast and does nothing else. It pairs with PendingReceiptClickListener,
 * which opens the pending-receipt orders screen.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

/**
 * 点击提示未登录
 */
final class PendingReceiptLoginPromptClickListener implements View.OnClickListener {
    final MyActivity activity;

    PendingReceiptLoginPromptClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showToast(activity, "亲，您还木有登录哦~~");
    }
}
