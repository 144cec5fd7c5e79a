/*
 * Forwards a goods detail query result to the activity's handler as a GoodsDetailResultRunnable,
 * so the detail views update on the handler's thread. fromObj is dropped.
 */
package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.callback.ResultCallback;

final class GoodsDetailResultCallback implements ResultCallback {

	final GoodsDetailActivity activity;

	GoodsDetailResultCallback(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object payload, Object fromObj) {
		activity.handler.post(new GoodsDetailResultRunnable(this, success,
				payload));
	}
}
