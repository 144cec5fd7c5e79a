/*
 * Handles the Edit option of the long-press menu: it opens the consignee editor with the chosen
 * address and then closes the menu.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.AccountAddressData;

final class AddressEditClickListener implements View.OnClickListener {
    final AddressItemLongClickListener item;
    private final AccountAddressData addressData;
    private final Dialog dialog;

    AddressEditClickListener(AddressItemLongClickListener item, AccountAddressData addressData, Dialog dialog) {
        this.item = item;
        this.addressData = addressData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.item.adapter.activity, NewConsigneeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("accountAddressData", this.addressData);
        // The editor is started for a result with request code 0, the same code the add button and
        // the plain row tap use, so all three returns arrive under one code.
        this.item.adapter.activity.startActivityForResult(intent, 0);
        this.dialog.dismiss();
    }
}
