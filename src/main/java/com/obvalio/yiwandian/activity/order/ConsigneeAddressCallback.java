package com.obvalio.yiwandian.activity.order;

import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * Address load callback. It may run off the UI thread, so the work is posted to the activity's
 * handler. tag is ignored.
 */
final class ConsigneeAddressCallback implements ResultCallback {
    final ConsigneeActivity activity;

    ConsigneeAddressCallback(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object result, Object tag) {
        this.activity.handler.post(new ConsigneeDataRunnable(this, success, result));
    }
}
