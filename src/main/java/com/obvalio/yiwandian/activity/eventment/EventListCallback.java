/*
 * Receives the event list reply from EventHelper and posts it to EventsActivity's uiHandler as an
 * EventListResultRunnable, so views change on that handler's thread; arg is not used.
 */
package com.obvalio.yiwandian.activity.eventment;

import com.obvalio.yiwandian.callback.ResultCallback;

final class EventListCallback implements ResultCallback {

    final EventsActivity activity;
    
    EventListCallback(EventsActivity eventsActivity) {
        super();
        activity = eventsActivity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object arg) {
        activity.uiHandler.post(new EventListResultRunnable(this, success, data));
    }

}
