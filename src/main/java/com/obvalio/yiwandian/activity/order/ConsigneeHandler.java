/*
 * Handler for the address screen. Every message falls to the empty default case, so handleMessage
 * takes no action for any what value.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Handler;
import android.os.Message;

final class ConsigneeHandler extends Handler {
    final ConsigneeActivity activity;

    ConsigneeHandler(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
        }
    }
}
