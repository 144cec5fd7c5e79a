/*
 * Wraps each password-change result in a ModifyPasswordResultTask posted to the change screen's
 * handler, so view updates run on that handler's thread, not the caller's.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ModifyPasswordCallback implements ResultCallback {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object extra) {
        activity.handler.post(new ModifyPasswordResultTask(this, success, data));
    }
}
