/*
 * Applies an address load result on the main thread. It hides the loading view first. On success
 * it stores the list on the activity and either fills the list view or shows the empty view; on
 * failure it shows the server message as a toast, or a generic message.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;

import java.util.ArrayList;

final class ConsigneeDataRunnable implements Runnable {
    final ConsigneeAddressCallback outer;
    private final boolean success;
    private final Object result;

    ConsigneeDataRunnable(ConsigneeAddressCallback outer, boolean success, Object result) {
        this.outer = outer;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run() {
        this.outer.activity.loadingLayout.setVisibility(View.GONE);
        if (this.success) {
            this.outer.activity.addressList = (ArrayList) this.result;
            if (this.outer.activity.addressList != null && this.outer.activity.addressList.size() > 0) {
                // The adapter is created once and afterwards only given new lists, so a reload
                // keeps the same adapter attached to the list view.
                if (this.outer.activity.addressAdapter == null) {
                    this.outer.activity.addressAdapter = new ConsigneeAddressAdapter(this.outer.activity, outer.activity, this.outer.activity.addressList);
                } else {
                    this.outer.activity.addressAdapter.setAddresses(this.outer.activity.addressList);
                }
                if (this.outer.activity.listView.getAdapter() == null) {
                    this.outer.activity.listView.setAdapter(this.outer.activity.addressAdapter);
                }
                this.outer.activity.findViewById(R.id.null_layout).setVisibility(View.GONE);
                return;
            }
            this.outer.activity.findViewById(R.id.null_layout).setVisibility(View.VISIBLE);
        } else if (this.result == null || this.result.toString().length() <= 0) {
            // This branch is reached when the load failed with a null or empty message.
            AppUtils.showToast(this.outer.activity, "获取数据失败，请稍后继续");
        } else {
            AppUtils.showToast(this.outer.activity, this.result.toString());
        }
    }
}
