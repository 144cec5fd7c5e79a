/*
 * Handler subclass tied to a goods detail screen. handleMessage defers to the base Handler and
 * takes no action for what 1.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Handler;
import android.os.Message;

final class GoodsDetailHandler extends Handler {

	final GoodsDetailActivity activity;

	GoodsDetailHandler(GoodsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			break;

		}

	}
}
