/*
 * Runs on the handler after an address save. On success it stamps the returned id onto the
 * address, puts both the address and a one-element list into a RESULT_OK intent, and finishes the
 * activity. On failure it shows a toast and the activity stays open with its input intact.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 返回回调函数
 */
final class SaveAddressResultRunnable implements Runnable {
    
    /**
     * The save listener whose activity receives the result and is finished on success.
     */
    final AddressSaveListener owner;
    private final AccountAddressData address;

    /**
     * Runs on the activity's handler after an address save; result
     * carries the new address id on success or an error text on failure.
     */
    SaveAddressResultRunnable(AddressSaveListener owner, boolean success, Object result, AccountAddressData address) {
        this.owner = owner;
        this.success = success;
        this.result = result;
        this.address = address;
    }

    private final boolean success;
    private final Object result;

    public final void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        if (this.success) {
            // On success result must be a String, or this cast throws.
            String addressId = (String)this.result;
            address.setAddressId(addressId);
            List<AccountAddressData> addressList = new ArrayList<AccountAddressData>();
            addressList.add(address);
            
            Intent intent = new Intent();
            intent.putExtra("accountAddressData", address);
            // Sent under the same "accountAddresList" key that OpenAddressListClickListener uses
            // for the full list; for a first address, that list has exactly one entry.
            intent.putExtra("accountAddresList", (Serializable) addressList);
            
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
        } else {
            // A non-empty failure result is shown as is; a null result or an empty string falls
            // back to the fixed message.
            if (this.result != null && this.result.toString().length() > 0) {
                AppUtils.showToast(owner.activity, this.result.toString());
            } else {
                AppUtils.showToast(owner.activity, "添加数据失败，请稍后继续");
            }
        }
    }
}
