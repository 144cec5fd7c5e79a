/*
 * Handler owned by the shop detail screen; handleMessage only defers to the base class, so it
 * serves for posted Runnables.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.os.Handler;
import android.os.Message;

final class ShopDetailHandler extends Handler {

    final ShopDetailActivity activity;

    ShopDetailHandler(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
