/*
 * Receives a panic-buying result and hands its success flag and data to a
 * HomePanicBuyingResultRunnable posted on the activity's handler.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class HomePanicBuyingCallback
	implements ResultCallback
{
	final HomeActivity activity;
	
	HomePanicBuyingCallback(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	@Override
	public final void onResult(boolean success, Object data, Object arg)
	{
		activity.handler.post(new HomePanicBuyingResultRunnable(this, success, data));
	}
}
