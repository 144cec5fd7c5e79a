/*
 * Wraps each login result in a LoginResultTask posted to the login screen's handler, so view
 * updates run on that handler's thread, not the caller's.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class LoginCallback implements ResultCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new LoginResultTask(this, success, data));
    }
}
