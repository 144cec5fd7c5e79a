package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class PendingReceiptResultCallback implements ResultCallback {

    final PendingReceiptOrderActivity activity;

    PendingReceiptResultCallback(PendingReceiptOrderActivity activity) {
        this.activity = activity;
    }

    public final void onResult(boolean success, Object result, Object type) {
        activity.handler.sendMessage(activity.handler.obtainMessage(1, 3));
        activity.handler.post(new PendingReceiptResultTask(this, success, result));
    }

}
