/*
 * Relays the resend result to the activity's handler, so SecondStepResendResultRunnable applies it
 * on that handler's thread; the extra argument is ignored.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class SecondStepResendCallback implements ResultCallback {
    final RegisterSecondStepActivity activity;
    
    SecondStepResendCallback(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new SecondStepResendResultRunnable(this, success, data));
    }
}
