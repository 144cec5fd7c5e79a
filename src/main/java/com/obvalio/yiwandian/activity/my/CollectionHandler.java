/*
 * Message handler for MyCollectionActivity. Every message falls to the empty default branch, so
 * only the base Handler handling runs.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class CollectionHandler extends Handler {
    final MyCollectionActivity activity;

    CollectionHandler(MyCollectionActivity myCollectionActivity) {
        this.activity = myCollectionActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
        }
    }
}
