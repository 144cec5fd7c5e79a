/*
 * Receives the category query result and posts it, wrapped in an AssortResultRunnable, to the
 * activity's handler. The views are therefore updated on that handler's thread rather than in the
 * caller. fromObj is ignored.
 */
package com.obvalio.yiwandian.activity.assort;

import com.obvalio.yiwandian.callback.ResultCallback;

final class AssortResultCallback implements ResultCallback {

	final AssortActivity activity;

	AssortResultCallback(AssortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object payload, Object fromObj) {
		activity.handler.post(new AssortResultRunnable(this, success, payload));
	}
}
