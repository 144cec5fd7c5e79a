/*
 * Finishes the event detail screen from the close button that loadGoods shows on the no-network
 * view.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
	final EventDetailActivity activity;
	
	CloseClickListener(EventDetailActivity eventDetailActivity) {
        super();
		activity = eventDetailActivity;
    }
    
	@Override
	public final void onClick(View v) {
		//关闭当前专场
		activity.finish();
	}

}
