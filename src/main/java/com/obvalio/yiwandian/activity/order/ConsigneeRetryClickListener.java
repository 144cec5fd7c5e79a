/*
 * Retry button action: it runs the activity's address load again.
 */
package com.obvalio.yiwandian.activity.order;

import android.view.View;

final class ConsigneeRetryClickListener implements View.OnClickListener {
    final ConsigneeActivity activity;

    ConsigneeRetryClickListener(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	this.activity.loadAddresses();
    }
}
