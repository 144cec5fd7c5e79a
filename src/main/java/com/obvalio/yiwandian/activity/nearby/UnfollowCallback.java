/*
 * Relays the result of an unfollow request to activity.handler, which runs UnfollowResultTask on
 * that handler's thread; the third argument is ignored.
 */
package com.obvalio.yiwandian.activity.nearby;

import com.obvalio.yiwandian.callback.ResultCallback;

final class UnfollowCallback implements ResultCallback {

    final ShopDetailActivity activity;

    UnfollowCallback(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    @Override
    public void onResult(boolean state, Object result, Object obj) {
        activity.handler.post(new UnfollowResultTask(this,state, result));
    }
}
