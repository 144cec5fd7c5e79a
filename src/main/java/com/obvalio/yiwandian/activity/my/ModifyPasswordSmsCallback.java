/*
 * Wraps each SMS-code result in a ModifyPasswordSmsResultTask posted to the change-password
 * screen's handler, so view updates run on that handler's thread.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ModifyPasswordSmsCallback implements ResultCallback {
    final ModifyPasswordActivity activity;

    ModifyPasswordSmsCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new ModifyPasswordSmsResultTask(this, success, data));
    }
}
