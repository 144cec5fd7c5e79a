/*
 * Receives a theme hot-goods result and hands its success flag and data to a
 * ThemesDetailHotGoodsResultRunnable posted on the activity's handler.
 */
package com.obvalio.yiwandian.activity.home;

import com.obvalio.yiwandian.callback.ResultCallback;

final class ThemesDetailHotGoodsCallback
	implements ResultCallback
{
	final ThemesDetailActivity activity;
	
	ThemesDetailHotGoodsCallback(ThemesDetailActivity themesDetailActivity) {
		super();
		activity = themesDetailActivity;
	}

	@Override
	public final void onResult(boolean success, Object data, Object arg)
	{
		activity.handler.post(new ThemesDetailHotGoodsResultRunnable(this, success, data));
	}
}
