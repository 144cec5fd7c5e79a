package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class ResetPasswordHandler extends Handler {
    final ResetPasswordActivity activity;
    
    ResetPasswordHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int flag = msg.what;
        switch (flag) {
        default:
        }
    }
}
