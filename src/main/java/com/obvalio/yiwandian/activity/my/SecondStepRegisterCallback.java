package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class SecondStepRegisterCallback implements ResultCallback {
    final RegisterSecondStepActivity activity;
    
    SecondStepRegisterCallback(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object obj, Object param) {
        activity.handler.post(new SecondStepRegisterResultRunnable(this, success, obj));
    }
}
