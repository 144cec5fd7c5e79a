package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * Click handler that asks the owning ThemesDetailActivity to load its theme goods.
 */
final class ThemesDetailFirstClickListener implements View.OnClickListener
{
	final ThemesDetailActivity activity;
	
	ThemesDetailFirstClickListener(ThemesDetailActivity themesdetailactivity) {
		super();
		activity = themesdetailactivity;
	}

	public final void onClick(View view)
	{
		// Each click starts a new load; repeated clicks are not filtered here.
		activity.loadThemeGoods();
	}
}
