/*
 * Switches the hosting MainActivity to the "我" tab and checks only myTab among its four tab
 * buttons, so the button states follow the tab change. The assort screen must be hosted inside
 * MainActivity, or the getParent cast fails.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;

final class MyTabClickListener implements View.OnClickListener {

	final AssortActivity activity;

	MyTabClickListener(AssortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity mainActivity = (MainActivity) activity.getParent();
		mainActivity.tabHost.setCurrentTabByTag("我");
		mainActivity.homeTab.setChecked(false);
		mainActivity.assortTab.setChecked(false);
		mainActivity.activityTab.setChecked(false);
		mainActivity.myTab.setChecked(true);
	}

}
