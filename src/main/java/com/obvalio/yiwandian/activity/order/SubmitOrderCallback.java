/*
 * Receives the order submission result and reposts it through the activity's handler, tag
 * included, because SubmitOrderResultRunnable reads the tag to detect an expired session.
 */
package com.obvalio.yiwandian.activity.order;

import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * 返回回调函数
 */
final class SubmitOrderCallback implements ResultCallback {
    
    final NewOrderActivity activity;

    SubmitOrderCallback(NewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object result, Object tag) {
        activity.handler.post(new SubmitOrderResultRunnable(this, success, result, tag));
    }
}
