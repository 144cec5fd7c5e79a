/*
 * Forwards the outcome of a request to the activity's handler, so a FavoriteResultRunnable applies
 * it on the handler's thread with the username captured at construction.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.ResultCallback;

final class FavoriteCallback implements ResultCallback {

	final MyFavoriteActivity activity;
	private final String username;
	
	FavoriteCallback(MyFavoriteActivity activity, String username){
		this.activity = activity;
		this.username = username;
	}
	
	@Override
	public final void onResult(boolean success, Object result, Object params) {
		activity.handler.post(new FavoriteResultRunnable(this, success, result, username));
	}
}
