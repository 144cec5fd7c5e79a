/*
 * Opens EventDetailActivity for one tapped event. It passes the title, end time, banner path and
 * event id under the extra keys that EventDetailActivity.initViews reads.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.EventData;

final class EventItemClickListener implements android.view.View.OnClickListener {

	final EventsActivity activity;
	
	private final EventData event;
	/**
	 * The end time exactly as the row shows it, already cut by showEvents, so the detail screen
	 * shows the same text.
	 */
	private final String endTime;

	EventItemClickListener(EventsActivity eventsActivity, EventData memberData, String end) {
        super();
		activity = eventsActivity;
        event = memberData;
        endTime = end;
    }
    
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(activity, EventDetailActivity.class);
		// FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", event.getTitle());
		intent.putExtra("endTime", endTime);
		intent.putExtra("imagePath", event.getImagePath());
		intent.putExtra("onsaleId", event.getEventId());
		activity.startActivity(intent);
		
	}

}
