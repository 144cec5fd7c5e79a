package com.obvalio.yiwandian.activity;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.util.Logger;

final class ActivityHolder implements ResultCallback {

    final MainActivity activity;

    ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean updated, Object error, Object data) {
        Logger.logDebug("yiwandian", "进入了session更新会话");
    }
}
