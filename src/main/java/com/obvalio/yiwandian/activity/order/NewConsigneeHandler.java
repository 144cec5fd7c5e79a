/*
 * Handler bound to the new-consignee activity; its switch has only a default branch, so no message
 * does anything beyond Handler's own base handling.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Handler;
import android.os.Message;

final class NewConsigneeHandler extends Handler {
    NewConsigneeHandler(
        NewConsigneeActivity newConsigneeActivity) {
        activity = newConsigneeActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
        }
    }

    final NewConsigneeActivity activity;
}
