/*
 * Opens NewConsigneeActivity with request code 0, the same code the address-list picker uses, so
 * the two pickers' results cannot be told apart by request code.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

final class OpenConsigneeClickListener implements View.OnClickListener {
    
    final NewOrderActivity activity;

    OpenConsigneeClickListener(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, NewConsigneeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 0);
    }
}
