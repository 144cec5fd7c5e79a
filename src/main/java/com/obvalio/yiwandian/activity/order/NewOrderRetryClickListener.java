/*
 * Retry action that reruns the activity's loadOrderInfo on each click, without checking any of the
 * activity's current state first.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

final class NewOrderRetryClickListener implements View.OnClickListener {
    
    final NewOrderActivity activity;

    NewOrderRetryClickListener(NewOrderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.loadOrderInfo();
    }
}
