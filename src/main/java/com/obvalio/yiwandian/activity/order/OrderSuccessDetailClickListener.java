/*
 * Opens the order detail screen from the order success screen. It passes the order number, checked
 * goods list, address, carriage, total and payment type that the success screen holds.
 * PayDialogListener sends the same extras, so both must change together.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class OrderSuccessDetailClickListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessDetailClickListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("so_no", this.activity.soNo);
        intent.putExtra("checkedList", (Serializable) this.activity.checkedList);
        intent.putExtra("accountAddressData", this.activity.accountAddress);
        intent.putExtra("carriage", this.activity.carriage);
        intent.putExtra("orderTotal", this.activity.orderTotal);
        intent.putExtra("pay_type_id", this.activity.payTypeId);
        // The success screen stays open underneath, unlike the payment dialog path, which finishes
        // it.
        this.activity.startActivity(intent);
    }
}
