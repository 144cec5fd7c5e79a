/*
 * Handler bound to OrderDetailActivity; handleMessage matches no message codes, so messages sent
 * to it do nothing beyond the base Handler call.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Handler;
import android.os.Message;

final class OrderDetailHandler extends Handler {
    
    final OrderDetailActivity activity;

    OrderDetailHandler(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        default:
            break;
        }
    }
}
