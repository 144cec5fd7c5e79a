/*
 * Reloads the pending-payment orders when its view is tapped, leaving all the work to the
 * activity's loadOrders.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

/**
 * 重新加载事件监听
 */
final class PendingPaymentRefreshClickListener implements View.OnClickListener {
	final PendingPaymentOrderActivity activity;
	
	PendingPaymentRefreshClickListener(PendingPaymentOrderActivity activity) {
		super();
		this.activity=activity;
	}

	public final void onClick(View v) {
		activity.loadOrders(); // 重新加载订单
	}
}
