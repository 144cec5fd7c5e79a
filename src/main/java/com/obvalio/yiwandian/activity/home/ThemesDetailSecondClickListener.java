package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * Click handler that asks the owning ThemesDetailActivity to load its theme events.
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
		activity.loadThemeEvents();
	}
}
