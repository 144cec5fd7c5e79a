/*
 * Opens an empty consignee editor to add a new address, started for a result with request code 0
 * like the edit paths.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

final class ConsigneeAddClickListener implements View.OnClickListener {
    final ConsigneeActivity activity;

    ConsigneeAddClickListener(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, NewConsigneeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivityForResult(intent, 0);
    }
}
