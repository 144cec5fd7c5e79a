/*
 * Reacts to the delete confirmation dialog. onStart does nothing, and onFinish sends the address
 * id to the account service. It reaches that service through the click listener, item listener,
 * adapter and activity chain, and passes a result callback that also holds the address.
 */
package com.obvalio.yiwandian.activity.order;

import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.callback.StatusListener;

final class AddressDeleteDialogListener implements StatusListener {
    final AddressDeleteClickListener delete;
    private final AccountAddressData addressData;

    AddressDeleteDialogListener(AddressDeleteClickListener delete, AccountAddressData addressData) {
        this.delete = delete;
        this.addressData = addressData;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        // getAddressId() is passed as the key to deleteAddress.
        this.delete.item.adapter.activity.accountService.deleteAccountAddress(this.addressData.getAddressId(),
                new AddressDeleteResultCallback(this, this.addressData));
    }
}
