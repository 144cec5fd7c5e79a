/*
 * Receives the shop detail response and posts a ShopDetailUpdateTask to the activity's handler
 * with the success flag and result.
 */
package com.obvalio.yiwandian.activity.nearby;

final class ShopDetailCallback implements com.obvalio.yiwandian.callback.ResultCallback {

	final ShopDetailActivity activity;

	ShopDetailCallback(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public final void onResult(boolean success, Object result, Object errorMsg) {
        activity.handler.post(new ShopDetailUpdateTask(this, success, result));
    }
}
