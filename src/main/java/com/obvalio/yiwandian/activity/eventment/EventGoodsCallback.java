/*
 * Receives the event goods reply from EventHelper and posts its success flag and data to the
 * activity's uiHandler. EventGoodsResultRunnable then updates the views on that handler's thread;
 * arg is not used.
 */
package com.obvalio.yiwandian.activity.eventment;

import com.obvalio.yiwandian.callback.ResultCallback;

final class EventGoodsCallback implements ResultCallback {

    final EventDetailActivity activity;
    
    EventGoodsCallback(EventDetailActivity eventDetailActivity) {
        super();
        activity = eventDetailActivity;
    }

    @Override
    public final void onResult(boolean success, Object data, Object arg) {
        activity.uiHandler.post(new EventGoodsResultRunnable(this, success, data));
    }

}
