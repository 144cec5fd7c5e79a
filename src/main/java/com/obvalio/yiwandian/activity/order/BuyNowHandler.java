/*
 * Message handler for BuyNowActivity that keeps a reference to the activity but takes no action
 * for any message code.
 */
package com.obvalio.yiwandian.activity.order;

import android.os.Handler;
import android.os.Message;

final class BuyNowHandler extends Handler {
	final BuyNowActivity activity;

	BuyNowHandler(BuyNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;

		}
	}
}
