package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * Click handler that asks the owning ThemesDetailActivity to load its related events and hot goods.
 */
final class ThemesDetailRetryListener implements View.OnClickListener
{
	final ThemesDetailActivity activity;
	
	ThemesDetailRetryListener(ThemesDetailActivity themesDetailActivity) {
		super();
		activity = themesDetailActivity;
	}

	public final void onClick(View view)
	{
		// This listener replaces the first one on the shared retry button, so it reloads both parts.
		activity.loadRelatedEvents();
		// Hot goods are requested right after the events, without waiting for the events result.
		activity.loadHotGoods();
	}
}
