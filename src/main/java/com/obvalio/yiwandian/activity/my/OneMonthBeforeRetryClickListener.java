/*
 * Retry button for the earlier-orders screen: each tap calls loadOrders on the activity again.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

final class OneMonthBeforeRetryClickListener implements View.OnClickListener {
	
	final OneMonthBeforeOrdersActivity activity;
	
	OneMonthBeforeRetryClickListener(OneMonthBeforeOrdersActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {		
		activity.loadOrders();
	}
}
