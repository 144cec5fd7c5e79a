package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;

/**
 * Switches the parent MainActivity to the "me" tab and checks only that tab button.
 */
final class HomeMineTabClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeMineTabClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		// HomeActivity must be hosted inside MainActivity, or this cast fails.
		MainActivity mainactivity = (MainActivity)activity.getParent();
		mainactivity.tabHost.setCurrentTabByTag("\u6211");
		mainactivity.homeTab.setChecked(false);
		mainactivity.assortTab.setChecked(false);
		mainactivity.activityTab.setChecked(false);
		mainactivity.myTab.setChecked(true);
	}
}
