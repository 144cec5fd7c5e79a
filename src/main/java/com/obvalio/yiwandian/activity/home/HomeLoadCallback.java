package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * Network callback whose result is handled by an EventListLoadTask on the activity's handler.
 */
final class HomeLoadCallback
	implements ResultCallback
{
	final HomeActivity activity;
	
	HomeLoadCallback(HomeActivity homeactivity) {
		super();
		activity = homeactivity;
	}

	@Override
	public final void onResult(boolean flag, Object obj, Object obj1)
	{
		activity.handler.post(new EventListLoadTask(this, flag, obj));
	}
}
