/*
 * Opens EventsActivity with single-top reuse on click, passing an extra named saleDiscount whose
 * value is the same string, for the events screen to read.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.eventment.EventsActivity;

final class HomeEventsClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeEventsClickListener(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(activity, EventsActivity.class);
		intent.putExtra("saleDiscount", "saleDiscount");
		activity.startActivity(intent);
	}
}
