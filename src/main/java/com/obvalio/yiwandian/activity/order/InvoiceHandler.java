/*
 * Handler bound to the invoice activity; its switch has only a default branch, so no message does
 * anything beyond Handler's own base handling.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Handler;
import android.os.Message;

final class InvoiceHandler extends Handler {
    InvoiceHandler(
        InvoiceActivity invoiceActivity) {
        activity = invoiceActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
        }
    }

    final InvoiceActivity activity;
}
