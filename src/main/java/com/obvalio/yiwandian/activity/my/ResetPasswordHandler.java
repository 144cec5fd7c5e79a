/*
 * Handler tied to the reset-password screen; handleMessage has only a default branch, so every
 * message gets the base handling and nothing else.
 */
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
        switch (msg.what) {
        default:
        }
    }
}
