/*
 * Switches the parent MainActivity's tab host to the tab whose tag is given here and leaves only
 * myTab checked among the four tab buttons.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;

final class HomeMineTabClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeMineTabClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		// Requires a MainActivity parent; any other parent throws ClassCastException here.
		MainActivity mainActivity = (MainActivity)activity.getParent();
		mainActivity.tabHost.setCurrentTabByTag("\u6211");
		mainActivity.homeTab.setChecked(false);
		mainActivity.assortTab.setChecked(false);
		mainActivity.activityTab.setChecked(false);
		mainActivity.myTab.setChecked(true);
	}
}
