/*
 * Listener for the payment success dialog. onStart only closes the order success screen. onFinish
 * opens the order detail with the same extras the detail button sends, then closes the success
 * screen.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;

import com.obvalio.yiwandian.callback.StatusListener;

import java.io.Serializable;

final class PayDialogListener implements StatusListener {
    final OrderPayHandler handler;

    PayDialogListener(OrderPayHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onStart() {
    	handler.activity.finish();
    }

    @Override
    public final void onFinish() {
        Intent intent = new Intent(this.handler.activity, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("so_no", this.handler.activity.soNo);
        intent.putExtra("checkedList", (Serializable) this.handler.activity.checkedList);
        intent.putExtra("accountAddressData", this.handler.activity.accountAddress);
        intent.putExtra("carriage", this.handler.activity.carriage);
        intent.putExtra("orderTotal", this.handler.activity.orderTotal);
        intent.putExtra("pay_type_id", this.handler.activity.payTypeId);
        handler.activity.startActivity(intent);
    	// Calling finish() after startActivity replaces the success screen with the detail screen
    	// in the back stack.
    	handler.activity.finish();
    }
}
