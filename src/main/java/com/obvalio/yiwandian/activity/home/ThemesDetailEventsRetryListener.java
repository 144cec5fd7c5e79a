package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * Click handler that asks the owning ThemesDetailActivity to load its related events.
 */
final class ThemesDetailEventsRetryListener implements View.OnClickListener
{
	final ThemesDetailActivity activity;
	
	ThemesDetailEventsRetryListener(ThemesDetailActivity themesDetailActivity) {
		super();
		activity = themesDetailActivity;
	}

	/**
	 * This implements View.OnClickListener.onClick, so the signature must stay unchanged.
	 */
	public final void onClick(View view)
	{
		// Each click starts a new load; repeated clicks are not filtered here.
		activity.loadRelatedEvents();
	}
}
