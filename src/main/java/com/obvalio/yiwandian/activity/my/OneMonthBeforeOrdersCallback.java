/*
 * Ends a finished order-list request in two steps: it sends message 1 carrying
 * PullRefreshListView.DONE to stop the pull-refresh state, then posts a runnable that applies the
 * result on the handler thread.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.view.PullRefreshListView;

final class OneMonthBeforeOrdersCallback implements ResultCallback {
	final OneMonthBeforeOrdersActivity activity;
	
	OneMonthBeforeOrdersCallback(OneMonthBeforeOrdersActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onResult(boolean success, Object result, Object params) {
		// Both are queued on the same handler, so the refresh-state message is queued ahead of the
		// result runnable.
		activity.handler.sendMessage(activity.handler.obtainMessage(1, Integer.valueOf(PullRefreshListView.DONE)));
		activity.handler.post(new OneMonthBeforeOrdersResultRunnable(this, success, result));
	}
}
