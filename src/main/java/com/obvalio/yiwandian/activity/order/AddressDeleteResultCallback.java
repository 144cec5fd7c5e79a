package com.obvalio.yiwandian.activity.order;

import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * Delete result callback. It posts the result to the UI thread along with the deleted address.
 * tag is ignored.
 */
final class AddressDeleteResultCallback implements ResultCallback {
    final AddressDeleteDialogListener delete;
    private final AccountAddressData addressData;

    AddressDeleteResultCallback(AddressDeleteDialogListener delete, AccountAddressData addressData) {
        this.delete = delete;
        this.addressData = addressData;
    }

    @Override
    public final void onResult(boolean success, Object result, Object tag) {
        this.delete.delete.item.adapter.activity.handler.post(new DeleteAddressTask(this, success, this.addressData, result));
    }
}
