/*
 * Handler for the events list screen, bound to the looper of the thread that creates the activity;
 * EventListCallback posts its result runnables through it.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.os.Handler;
import android.os.Message;

final class EventsHandler 
    extends Handler 
{

    
	final EventsActivity activity;
	
    EventsHandler(EventsActivity eventsActivity) {
        super();
        activity = eventsActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
        }
    }


}
