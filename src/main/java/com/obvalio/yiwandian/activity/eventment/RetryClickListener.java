/*
 * Retries the event goods load from the no-network view's refresh button by calling loadGoods
 * again.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.view.View;

final class RetryClickListener implements android.view.View.OnClickListener {

	final EventDetailActivity activity;
	
	RetryClickListener(EventDetailActivity eventDetailActivity) {
        super();
		activity = eventDetailActivity;
    }
    
	@Override
	public final void onClick(View v) {
		activity.loadGoods();
	}

}
