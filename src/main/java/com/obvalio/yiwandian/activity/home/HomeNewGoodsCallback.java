/*
 * Passes a new-goods result, together with the section type fixed at construction, to a
 * HomeNewGoodsResultRunnable posted on the activity's handler.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class HomeNewGoodsCallback
	implements ResultCallback
{
	final HomeActivity activity;
	/**
	 * Selects the home section the result fills; the runnable handles 1, 2 and 3.
	 */
	private final int type;

	HomeNewGoodsCallback(HomeActivity homeActivity, int type) {
		super();
		activity = homeActivity;
		this.type = type;
	}

	@Override
	public final void onResult(boolean success, Object data, Object arg)
	{
		activity.handler.post(new HomeNewGoodsResultRunnable(this, success, data, type));
	}
}
