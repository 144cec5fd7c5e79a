/*
 * Receives the favorite-shops result and posts it to activity.handler as a ShopsRunnable, so the
 * list and views are updated on that handler's thread. The extra argument is dropped.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ShopsCallback implements ResultCallback {
    final MyFavoriteActivity activity;

    ShopsCallback(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new ShopsRunnable(this, success, data));
    }
}
