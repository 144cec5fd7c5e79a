/*
 * Receives the outcome of a pending-receipt order request and moves the handling onto the
 * activity's handler. It first sends message 1 carrying PullRefreshListView.DONE, then posts a
 * PendingReceiptResultTask with the success flag and result, so both run on the handler's thread
 * in that order. The type argument is not used.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.view.PullRefreshListView;

final class PendingReceiptResultCallback implements ResultCallback {

    final PendingReceiptOrderActivity activity;

    PendingReceiptResultCallback(PendingReceiptOrderActivity activity) {
        this.activity = activity;
    }

    public final void onResult(boolean success, Object result, Object type) {
        activity.handler.sendMessage(activity.handler.obtainMessage(1, PullRefreshListView.DONE));
        activity.handler.post(new PendingReceiptResultTask(this, success, result));
    }

}
