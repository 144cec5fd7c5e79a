package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * Click handler that asks the owning ThemesDetailActivity to load its theme goods and theme events.
 */
final class ThemesDetailSecondClickListener implements View.OnClickListener
{
	final ThemesDetailActivity activity;
	
	ThemesDetailSecondClickListener(ThemesDetailActivity themesdetailactivity) {
		super();
		activity = themesdetailactivity;
	}

	public final void onClick(View view)
	{
		// This listener replaces the first one on the shared retry button, so it reloads both parts.
		activity.loadThemeGoods();
		activity.loadThemeEvents();
	}
}
