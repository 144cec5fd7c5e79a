/*
 * Hands the one-month order result to the activity's handler. It first sends message 1 with the
 * list's DONE state, then posts a task that applies the response. The error argument is not used.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.view.PullRefreshListView;

/**
 * 一个月内订单请求回调
 */
final class OneMonthOrdersRequestCallback implements ResultCallback {
	final OneMonthOrdersActivity activity;
	
	OneMonthOrdersRequestCallback(OneMonthOrdersActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public final void onResult(final boolean success, final Object response, Object error) {
		activity.handler
				.sendMessage(activity.handler.obtainMessage(1, PullRefreshListView.DONE));

		activity.handler.post(new OneMonthOrdersResponseTask(this, success, response));
	}
	
}
