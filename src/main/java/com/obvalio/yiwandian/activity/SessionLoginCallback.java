/*
 * Serves as the result callback for MainActivity's saved-credential login in onResume; onResult
 * only writes a debug log line.
 */
package com.obvalio.yiwandian.activity;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.util.Logger;

final class SessionLoginCallback implements ResultCallback {

    final MainActivity activity;

    SessionLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean updated, Object error, Object data) {
        Logger.logDebug("yiwandian", "进入了session更新会话");
    }
}
