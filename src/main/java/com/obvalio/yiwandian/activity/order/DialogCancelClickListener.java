/*
 * Cancel option of the address long-press menu; it closes the menu dialog and changes no address
 * data.
 */
package com.obvalio.yiwandian.activity.order;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final AddressItemLongClickListener item;
    private final Dialog dialog;

    DialogCancelClickListener(AddressItemLongClickListener item, Dialog dialog) {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
