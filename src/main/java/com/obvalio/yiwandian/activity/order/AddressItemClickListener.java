/*
 * Handles a tap on an address row and chooses by where the address screen was opened from. When
 * opened from NewOrderActivity, it hands the tapped address and the whole list back and closes;
 * otherwise it opens the editor for that address.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.AccountAddressData;

import java.io.Serializable;

final class AddressItemClickListener implements View.OnClickListener {
    final ConsigneeAddressAdapter adapter;
    private final AccountAddressData addressData;

    AddressItemClickListener(ConsigneeAddressAdapter adapter,
            AccountAddressData addressData) {
        this.adapter = adapter;
        this.addressData = addressData;
    }

    @Override
    public final void onClick(View view) {
        // activitySource is null-checked first, so a null source falls through to the editor path.
        if (this.adapter.activity.activitySource != null && this.adapter.activity.activitySource.equals("NewOrderActivity")) {
            Intent intent = new Intent();
            intent.putExtra("accountAddressData", this.addressData);
            // The full list is sent along with the chosen address under a separate key, so the
            // caller receives both.
            intent.putExtra("accountAddresList", (Serializable) this.adapter.activity.addressList);
            this.adapter.activity.setResult(Activity.RESULT_OK, intent);
            this.adapter.activity.finish();
            return;
        }
        Intent editIntent = new Intent(this.adapter.activity, NewConsigneeActivity.class);
        editIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        editIntent.putExtra("accountAddressData", this.addressData);
        this.adapter.activity.startActivityForResult(editIntent, 0);
    }
}
