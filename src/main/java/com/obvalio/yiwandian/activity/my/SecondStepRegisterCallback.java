/*
 * Relays the registration result to the activity's handler, so SecondStepRegisterResultRunnable
 * applies it on that handler's thread; the extra argument is ignored.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class SecondStepRegisterCallback implements ResultCallback {
    final RegisterSecondStepActivity activity;
    
    SecondStepRegisterCallback(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new SecondStepRegisterResultRunnable(this, success, data));
    }
}
