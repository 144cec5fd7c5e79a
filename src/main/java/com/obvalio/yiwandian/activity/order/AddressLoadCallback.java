/*
 * Receives the address-list load result and reposts the success flag and result through the
 * activity's handler to AddressLoadResultRunnable, which updates the views; the tag argument is
 * dropped.
 */
package com.obvalio.yiwandian.activity.order;

import com.obvalio.yiwandian.callback.ResultCallback;

final class AddressLoadCallback implements ResultCallback {
    
    final NewOrderActivity activity;

    AddressLoadCallback(NewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object result, Object tag) {
        activity.handler.post(new AddressLoadResultRunnable(this, success, result));
    }
}
