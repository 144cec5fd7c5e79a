/*
 * Retries the event list load from the no-network view's refresh button by calling loadEvents
 * again.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.view.View;

final class RetryEventsClickListener implements android.view.View.OnClickListener {

	final EventsActivity activity;
	
	RetryEventsClickListener(EventsActivity eventsActivity) {
        super();
		activity = eventsActivity;
    }
    
	@Override
	public final void onClick(View v) {
		activity.loadEvents();
	}

}
