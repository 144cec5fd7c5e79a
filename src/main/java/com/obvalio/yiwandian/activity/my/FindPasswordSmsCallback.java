/*
 * Hands the password-recovery SMS result to the activity's handler, so FindPasswordSmsResultTask
 * runs on that handler's thread rather than the caller's; the extra argument is ignored.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class FindPasswordSmsCallback implements ResultCallback {
    final FindPasswordActivity activity;
    
    FindPasswordSmsCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new FindPasswordSmsResultTask(this, success, data));
    }
}
