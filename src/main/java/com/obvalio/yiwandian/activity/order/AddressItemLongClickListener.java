/*
 * Builds and shows the edit, delete and cancel menu for one address row when it is long-pressed.
 * Each option gets its own listener holding this listener, the dialog and, where needed, the
 * address. Those listeners reach the activity through the adapter and close the menu.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.AccountAddressData;

final class AddressItemLongClickListener implements View.OnLongClickListener {
    final ConsigneeAddressAdapter adapter;
    private final AccountAddressData addressData;

    AddressItemLongClickListener(ConsigneeAddressAdapter adapter,
            AccountAddressData addressData) {
        this.adapter = adapter;
        this.addressData = addressData;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A null parent is passed because the view becomes the dialog's content, not a child of
        // the list.
        View dialogView = LayoutInflater.from(this.adapter.activity).inflate(R.layout.consignee_operation_select_, null);
        LinearLayout updateLayout = (LinearLayout) dialogView.findViewById(R.id.update_layout);
        LinearLayout deleteLayout = (LinearLayout) dialogView.findViewById(R.id.delete_layout);
        LinearLayout cancelLayout = (LinearLayout) dialogView.findViewById(R.id.cancel_layout);
        Dialog dialog = new Dialog(this.adapter.activity, R.style.MyDialog);
        dialog.setContentView(dialogView);
        // Setting listeners after show() still works, because this runs on the main thread before
        // any tap on the dialog can be handled.
        dialog.show();
        updateLayout.setOnClickListener(new AddressEditClickListener(this, this.addressData, dialog));
        cancelLayout.setOnClickListener(new DialogCancelClickListener(this, dialog));
        deleteLayout.setOnClickListener(new AddressDeleteClickListener(this, dialog, this.addressData));
        // consume the event so the item's click action does not also run
        return true;
    }
}
