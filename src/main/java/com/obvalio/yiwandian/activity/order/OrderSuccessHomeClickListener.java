/*
 * Returns to the main screen on tab index 4 and closes the order success screen.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;

final class OrderSuccessHomeClickListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessHomeClickListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        // SINGLE_TOP without CLEAR_TOP reuses MainActivity only when it is at the top of the
        // stack; otherwise a new one is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("currentTab", 4);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
