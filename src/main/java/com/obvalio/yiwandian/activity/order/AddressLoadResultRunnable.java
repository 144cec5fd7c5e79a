/*
 * Applies an address-list load result to NewOrderActivity. It hides the loading layout, then on
 * success shows the first saved address, or the new-address prompt and its divider when there are
 * none. On failure it shows a toast and leaves the address views as they were.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.util.AppUtils;

import java.util.ArrayList;

/**
 * 返回回调函数
 */
final class AddressLoadResultRunnable implements Runnable {
    
    /**
     * The callback that posted this runnable; all view updates reach the activity through it.
     */
    final AddressLoadCallback owner;

    AddressLoadResultRunnable(AddressLoadCallback addressLoadCallback, boolean success, Object result) {
        this.owner = addressLoadCallback;
        this.success = success;
        this.result = result;
    }

    private final boolean success;
    private final Object result;

    public final void run() {
        // Hidden first in every branch, so the loading overlay never stays up once a result
        // arrives.
        owner.activity.loadingLayout.setVisibility(View.GONE);
        if (this.success) {
            // On success result must be an ArrayList of AccountAddressData or null, or this cast
            // throws.
            owner.activity.addressList = (ArrayList<AccountAddressData>)this.result;
            // A null list and an empty list both count as having no saved address.
            if (owner.activity.addressList != null 
                    && owner.activity.addressList.size() > 0) {
                owner.activity.addressLayout.setVisibility(View.VISIBLE);
                owner.activity.newAddressLayout.setVisibility(View.GONE);
                owner.activity.findViewById(R.id.new_address_layout_line).setVisibility(View.GONE);
                // The first entry is shown by default; with three saved addresses, index 0 is
                // displayed and the others stay reachable through addressList.
                AccountAddressData accountAddressData = (AccountAddressData)owner.activity.addressList.get(0);
                owner.activity.showAddress(accountAddressData);
            } else {
                owner.activity.addressLayout.setVisibility(View.GONE);
                owner.activity.newAddressLayout.setVisibility(View.VISIBLE);
                owner.activity.findViewById(R.id.new_address_layout_line).setVisibility(View.VISIBLE);
            }
        } else {
            // A non-empty failure result is shown as the error text; a null result or an empty
            // string falls back to the fixed message.
            if (this.result != null && this.result.toString().length() > 0) {
                AppUtils.showToast(owner.activity, this.result.toString());
            } else {
                AppUtils.showToast(owner.activity, "获取收货地址失败，请稍后继续");
            }
        }
    }
}
