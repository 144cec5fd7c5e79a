/*
 * Handler for the event detail screen, bound to the looper of the thread that creates the
 * activity; EventGoodsCallback posts its result runnables through it.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.os.Handler;
import android.os.Message;

final class DetailHandler 
    extends Handler 
{
	final EventDetailActivity activity;
	
    DetailHandler(EventDetailActivity eventDetailActivity) {
        super();
        activity = eventDetailActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
        }
    }

}
