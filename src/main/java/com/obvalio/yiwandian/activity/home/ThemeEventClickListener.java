/*
 * Opens the event detail screen for one related event, passing its title, image path and id, plus
 * an end time given by the caller rather than read from the event.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.eventment.EventDetailActivity;
import com.obvalio.yiwandian.bean.EventData;

final class ThemeEventClickListener implements View.OnClickListener {
	private final EventData event;
	private final String endTime;
    final ThemesDetailActivity activity;

    ThemeEventClickListener(ThemesDetailActivity activity, EventData event, String endTime) {
		this.activity = activity;
		this.event = event;
		this.endTime = endTime;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(activity, EventDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", event.getTitle());
		intent.putExtra("endTime", endTime);
		intent.putExtra("imagePath", event.getImagePath());
		// The event id travels under the key onsaleId, so the detail screen must read that key.
		intent.putExtra("onsaleId", event.getEventId());
		activity.startActivity(intent);
	}


}
