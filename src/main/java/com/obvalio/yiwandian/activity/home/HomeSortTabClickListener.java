package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;

/**
 * Switches the parent MainActivity to the category tab and checks only that tab button.
 */
final class HomeSortTabClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeSortTabClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		// The tab tag must match the tag used when the tabs were registered.
		MainActivity mainactivity = (MainActivity)activity.getParent();
		mainactivity.tabHost.setCurrentTabByTag("\u5206\u7C7B");
		mainactivity.homeTab.setChecked(false);
		mainactivity.assortTab.setChecked(true);
		mainactivity.activityTab.setChecked(false);
		mainactivity.myTab.setChecked(false);
	}
}
