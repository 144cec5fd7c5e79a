/*
 * Forwards the user-info result to activity.handler as a UserInfoRunnable, so the views are
 * updated on that handler's thread. The extra argument is dropped.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class UserInfoCallback implements ResultCallback {
    final MyActivity activity;

    UserInfoCallback(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new UserInfoRunnable(this, success, data));
    }
}
