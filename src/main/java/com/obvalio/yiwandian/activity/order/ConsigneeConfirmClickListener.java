package com.obvalio.yiwandian.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * Returns the current address list to the caller with RESULT_OK under "accountAddresList" and
 * closes this screen.
 */
final class ConsigneeConfirmClickListener implements View.OnClickListener {
    final ConsigneeActivity activity;

    ConsigneeConfirmClickListener(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("accountAddresList", (Serializable) this.activity.addressList);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
