/*
 * Opens BesideYiwanActivity from the home screen on click. FLAG_ACTIVITY_SINGLE_TOP reuses that
 * screen when it is already on top instead of stacking a second copy.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

final class HomeBesideYiwanClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeBesideYiwanClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(activity, BesideYiwanActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
