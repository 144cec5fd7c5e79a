/*
 * Opens PendingReceiptOrderActivity with a plain intent: no flags or extras, and no login or
 * network check.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

/*待收货订单*/
final class PendingReceiptClickListener implements View.OnClickListener {
    final MyActivity activity;

    PendingReceiptClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PendingReceiptOrderActivity.class));
    }
}
