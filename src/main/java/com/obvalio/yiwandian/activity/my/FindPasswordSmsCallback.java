package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class FindPasswordSmsCallback implements ResultCallback {
    final FindPasswordActivity activity;
    
    FindPasswordSmsCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object obj, Object param) {
        activity.handler.post(new FindPasswordSmsResultTask(this, success, obj));
    }
}
