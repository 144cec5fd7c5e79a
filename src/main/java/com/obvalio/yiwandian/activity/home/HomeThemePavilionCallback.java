/*
 * Receives a theme-pavilion result and hands its success flag and data to a
 * HomeThemePavilionResultRunnable posted on the activity's handler.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class HomeThemePavilionCallback
	implements ResultCallback
{
	final HomeActivity activity;
	
	HomeThemePavilionCallback(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	@Override
	public final void onResult(boolean success, Object data, Object arg)
	{
		activity.handler.post(new HomeThemePavilionResultRunnable(this, success, data));
	}
}
