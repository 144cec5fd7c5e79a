/*
 * Handler bound to the registration screen whose handleMessage only calls the base Handler
 * version, which does nothing with messages.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class RegisterHandler extends Handler {

    final RegisterFirstStepActivity activity;

    RegisterHandler(RegisterFirstStepActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }

}
