package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class HomeThemePavilionCallback
	implements ResultCallback
{
	final HomeActivity activity;
	
	HomeThemePavilionCallback(HomeActivity homeactivity) {
		super();
		activity = homeactivity;
	}

	@Override
	public final void onResult(boolean flag, Object obj, Object obj1)
	{
		activity.handler.post(new HomeThemePavilionResultRunnable(this, flag, obj));
	}
}
