/*
 * Applies the result of an address delete on whatever thread runs it, reaching the address adapter
 * and its activity through the chain of owner fields that starts at the callback. It always hides
 * the loading layout first. On success it removes the address from both the adapter's list and the
 * activity's list, shows the empty layout once the activity's list is empty, and refreshes the
 * adapter. On failure it toasts the given message, or a fixed text when the message is null or
 * empty.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.util.AppUtils;

final class DeleteAddressTask implements Runnable {
    DeleteAddressTask(
        AddressDeleteResultCallback addressDeleteResultCallback,
        boolean deleteSuccess,
        AccountAddressData address, Object message) {
        owner = addressDeleteResultCallback;
        deleted = deleteSuccess;
        this.address = address;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.delete.delete.item.adapter.activity.loadingLayout.setVisibility(View.GONE);
        if (deleted) {
            owner.delete.delete.item.adapter.addresses.remove(address);
            owner.delete.delete.item.adapter.activity.addressList.remove(address);
            if (owner.delete.delete.item.adapter.activity.addressList.size() == 0)
                owner.delete.delete.item.adapter.activity.findViewById(R.id.null_layout).setVisibility(View.VISIBLE);
            owner.delete.delete.item.adapter.notifyDataSetChanged();
        } else if (null != message && message.toString().length() > 0)
            AppUtils.showToast(owner.delete.delete.item.adapter.activity, message.toString());
        else
            AppUtils.showToast(owner.delete.delete.item.adapter.activity,
                    "删除数据失败，请稍后继续");
    }
    final AddressDeleteResultCallback owner;
    private final boolean deleted;
    private final AccountAddressData address;
    private final Object message;
}
