/*
 * Handler that the NewOrder callbacks post their result runnables to; handleMessage matches no
 * message codes, so sent messages do nothing beyond the base Handler call.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理
 */
final class NewOrderHandler extends Handler {
    
    final NewOrderActivity activity;

    NewOrderHandler(NewOrderActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        default:
            break;
        }
    }
}
