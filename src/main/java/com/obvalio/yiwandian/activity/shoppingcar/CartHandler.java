/*
 * Handler bound to the shopping cart activity; its switch has only a default case, so messages do
 * nothing beyond base handling, and the activity uses it to post delayed runnables.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.os.Handler;
import android.os.Message;

final class CartHandler extends Handler {
    CartHandler(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
        }
    }

    final ShoppingCarActivity activity;
}
