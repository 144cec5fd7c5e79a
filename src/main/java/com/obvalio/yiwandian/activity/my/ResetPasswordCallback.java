/*
 * Passes the reset-password result to the activity's handler, so ResetPasswordResultRunnable
 * updates the screen on that handler's thread; the extra argument is ignored.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ResetPasswordCallback implements ResultCallback {
    final ResetPasswordActivity activity;
    
    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new ResetPasswordResultRunnable(this, success, data));
    }
}
