/*
 * Opens ConsigneeActivity with request code 0 so the user can pick among saved addresses, passing
 * the current list and "NewOrderActivity" as the source.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class OpenAddressListClickListener implements View.OnClickListener {
    
    final NewOrderActivity activity;

    OpenAddressListClickListener(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    public final void onClick(View view) {
        // The click is ignored when addressList is null or empty.
        if (activity.addressList != null && activity.addressList.size() > 0) {
            Intent intent = new Intent(activity, ConsigneeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The list must be Serializable at runtime for this cast; the "accountAddresList" key
            // is spelled as the receiving side reads it.
            intent.putExtra("accountAddresList", (Serializable) activity.addressList);
            intent.putExtra("activitySource", "NewOrderActivity");
            activity.startActivityForResult(intent, 0);
        }
    }
}
