/*
 * Handler tied to the second registration step; handleMessage has only a default branch, so every
 * message gets the base handling and nothing else.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class RegisterSecondStepHandler extends Handler {
    final RegisterSecondStepActivity activity;
    
    RegisterSecondStepHandler(RegisterSecondStepActivity activity) {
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
