/*
 * Handles the Delete option of an address row's long-press menu. It opens a confirmation dialog
 * whose listener carries the address on to the delete request, then closes the menu.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;

import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.view.DialogFactory;

final class AddressDeleteClickListener implements View.OnClickListener {
    final AddressItemLongClickListener item;
    private final Dialog dialog;
    private final AccountAddressData addressData;

    AddressDeleteClickListener(AddressItemLongClickListener item, Dialog dialog, AccountAddressData addressData) {
        this.item = item;
        this.dialog = dialog;
        this.addressData = addressData;
    }

    @Override
    public final void onClick(View view) {
        DialogFactory.createDialog(this.item.adapter.activity, "您确定删除该条收货人地址信息？", false, "确定", "取消", 
                new AddressDeleteDialogListener(this, this.addressData));
        // The option menu is closed as soon as the confirmation is created, whether or not the
        // user later confirms.
        this.dialog.dismiss();
    }
}
