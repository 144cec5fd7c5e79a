/*
 * Takes no action on any message; the case for what 1 does nothing.
 */
package com.obvalio.yiwandian.activity;

import android.os.Handler;
import android.os.Message;

final class EmptyMessageHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 1:
			break;
		}
	}
}
