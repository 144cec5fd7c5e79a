/*
 * Reruns the activity's onResume logic on click by calling it directly, outside the normal
 * lifecycle.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

final class HomeResumeClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeResumeClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		activity.onResume();
	}
}
