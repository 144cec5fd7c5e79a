/*
 * Handler tied to a FindPasswordActivity. handleMessage passes each message to the base Handler,
 * then switches on message.what, but the switch has only an empty default branch.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;

final class FindPasswordHandler extends Handler {
    final FindPasswordActivity activity;
	
	 FindPasswordHandler(final FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
        }
    }
}
