package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * Network callback for the panic-buying goods. The result is posted to the activity's handler.
 */
final class HomeNetworkCallback
	implements ResultCallback
{
	final HomeActivity activity;
	
	HomeNetworkCallback(HomeActivity homeactivity) {
		super();
		activity = homeactivity;
	}

	@Override
	public final void onResult(boolean flag, Object obj, Object obj1)
	{
		activity.handler.post(new HomePanicBuyingResultRunnable(this, flag, obj));
	}
}
