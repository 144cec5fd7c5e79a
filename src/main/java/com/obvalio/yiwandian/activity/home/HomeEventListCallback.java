/*
 * Receives an event-list result and hands its success flag and data to an EventListLoadTask posted
 * on the activity's handler; the arg value is dropped.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class HomeEventListCallback
	implements ResultCallback
{
	final HomeActivity activity;
	
	HomeEventListCallback(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	@Override
	public final void onResult(boolean success, Object data, Object arg)
	{
		activity.handler.post(new EventListLoadTask(this, success, data));
	}
}
