/*
 * Relays the result of a follow request to activity.handler, so FollowResultTask updates the views
 * on that handler's thread; the third argument is ignored.
 */
package com.obvalio.yiwandian.activity.nearby;

import com.obvalio.yiwandian.callback.ResultCallback;

final class FollowCallback implements ResultCallback {

    final ShopDetailActivity activity;

    FollowCallback(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    @Override
    public void onResult(boolean state, Object result, Object obj) {
        activity.handler.post(new FollowResultTask(this,state, result));
    }
}
