/*
 * Opens InvoiceActivity with request code 1. The current invoice text is passed as the "invoice"
 * extra unless the label reads the no-invoice placeholder, so only a real invoice choice is
 * prefilled.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

final class InvoiceClickListener implements View.OnClickListener {
    
    final NewOrderActivity activity;

    InvoiceClickListener(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!"不开发票".equals(activity.invoiceText.getText().toString())) {
            intent.putExtra("invoice", activity.invoiceText.getText().toString());
        }
        activity.startActivityForResult(intent, 1);
    }
}
