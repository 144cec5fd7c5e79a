/*
 * Passes the pending-payment order result to the activity's handler. Message 1 with the list's
 * DONE state is sent first, then a task that applies the response is posted. The error argument is
 * ignored.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.view.PullRefreshListView;

/**
 * 待付款订单请求回调
 */
final class PendingPaymentRequestCallback implements ResultCallback {
	final PendingPaymentOrderActivity activity;		
	PendingPaymentRequestCallback(PendingPaymentOrderActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public final void onResult(final boolean success, final Object response, Object error) {
		activity.handler
			.sendMessage(activity.handler.obtainMessage(1, PullRefreshListView.DONE));

		activity.handler.post(new PendingPaymentResponseTask(this, success, response));
	}
	
}
