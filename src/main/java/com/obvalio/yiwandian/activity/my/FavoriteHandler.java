/*
 * Message handler for MyFavoriteActivity that handles no kind of message: every what value reaches
 * the empty default branch.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class FavoriteHandler extends Handler {
    final MyFavoriteActivity activity;

    FavoriteHandler(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }
}
