package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

/**
 * Network callback for the home goods lists. type picks the section that the result fills.
 */
final class HomeNewGoodsCallback
	implements ResultCallback
{
	final HomeActivity activity;
	private final int type;

	HomeNewGoodsCallback(HomeActivity homeactivity, int i) {
		super();
		activity = homeactivity;
		type = i;
	}

	@Override
	public final void onResult(boolean flag, Object obj, Object obj1)
	{
		// type is forwarded so the runnable knows which section this response belongs to.
		activity.handler.post(new HomeNewGoodsResultRunnable(this, flag, obj, type));
	}
}
