/*
 * Opens the event detail screen for a tapped banner, copying the event's title, shortened end
 * time, image path and id into the intent extras.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.eventment.EventDetailActivity;
import com.obvalio.yiwandian.util.AppUtils;

final class BannerClickListener implements View.OnClickListener{
	final BannerAdapter adapter;
	/**
	 * Raw carousel position; it is wrapped through the adapter's toRealPosition each time it is
	 * used.
	 */
	private final int position;
	
	BannerClickListener(BannerAdapter bannerAdapter,int position) {
		adapter=bannerAdapter;
		this.position=position;
	}
	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(adapter.activity,EventDetailActivity.class);
		// SINGLE_TOP reuses an EventDetailActivity already at the top of the task instead of
		// stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", adapter.activity.bannerEvents.get(adapter.toRealPosition(position)).getTitle());
		// The end time's string form goes through AppUtils.truncate with a limit of 10 before it
		// is sent.
		intent.putExtra("endTime", AppUtils.truncate(adapter.activity.bannerEvents.get(adapter.toRealPosition(position)).getEndTime().toString(),10));
		intent.putExtra("imagePath", adapter.activity.bannerEvents.get(adapter.toRealPosition(position)).getImagePath());
		intent.putExtra("onsaleId",adapter.activity.bannerEvents.get(adapter.toRealPosition(position)).getEventId());
		adapter.activity.startActivity(intent);
	}
}
