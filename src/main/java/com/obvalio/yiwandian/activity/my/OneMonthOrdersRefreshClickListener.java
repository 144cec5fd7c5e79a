/*
 * Reloads the one-month orders when its view is tapped; the activity's loadOrders does all the
 * work.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

/**
 * 一个月内订单重新加载事件监听
 */
final class OneMonthOrdersRefreshClickListener implements View.OnClickListener {
	final OneMonthOrdersActivity activity;
	OneMonthOrdersRefreshClickListener(OneMonthOrdersActivity activity) {
		super();
		this.activity=activity;
	}

	public final void onClick(View v) {
		activity.loadOrders(); // 重新加载订单
	}
}
