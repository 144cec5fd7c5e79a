/*
 * Forwards any click on its view to the owning BesideYiwanActivity's showShops method, whichever
 * view was clicked.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

final class BesideYiwanClickListener implements View.OnClickListener
{
	final BesideYiwanActivity activity;
	
	BesideYiwanClickListener(BesideYiwanActivity besideYiwanActivity) {
		super();
		activity = besideYiwanActivity;
	}

	public final void onClick(View view)
	{
		activity.showShops();
	}
}
