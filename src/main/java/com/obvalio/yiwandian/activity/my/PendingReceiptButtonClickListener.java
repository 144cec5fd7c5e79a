/*
 * Click handler that reloads the pending-receipt screen's orders by calling its loadOrders.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

final class PendingReceiptButtonClickListener implements View.OnClickListener {

    final PendingReceiptOrderActivity activity;

    PendingReceiptButtonClickListener(PendingReceiptOrderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.loadOrders();
    }

}
