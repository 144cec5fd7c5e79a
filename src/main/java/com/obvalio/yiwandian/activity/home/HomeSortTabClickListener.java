/*
 * Switches the parent MainActivity's tab host to the tab whose tag is given here and leaves only
 * assortTab checked among the four tab buttons. It requires a MainActivity parent; any other
 * parent throws ClassCastException.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;

final class HomeSortTabClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeSortTabClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		MainActivity mainActivity = (MainActivity)activity.getParent();
		mainActivity.tabHost.setCurrentTabByTag("\u5206\u7C7B");
		mainActivity.homeTab.setChecked(false);
		mainActivity.assortTab.setChecked(true);
		mainActivity.activityTab.setChecked(false);
		mainActivity.myTab.setChecked(false);
	}
}
