/*
 * Relays the result of the first-step code request to the activity's handler, where
 * FirstStepPasswordResultRunnable applies it on the handler's thread; the extra argument is
 * ignored.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class FirstStepPasswordCallback implements ResultCallback {
    final RegisterFirstStepActivity activity;
    
    FirstStepPasswordCallback(RegisterFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new FirstStepPasswordResultRunnable(this, success, data));
    }
}
