/*
 * Opens PendingPaymentOrderActivity from MyActivity on each click, with no network or login check;
 * MyActivity stays on the back stack beneath it.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

final class PendingPaymentClickListener implements View.OnClickListener {
    final MyActivity activity;

    PendingPaymentClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, PendingPaymentOrderActivity.class);
        activity.startActivity(intent);
    }
}
