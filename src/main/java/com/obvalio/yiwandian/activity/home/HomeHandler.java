/*
 * Handler on the Looper of the thread that constructs it, through the no-argument constructor; its
 * empty handleMessage drops sent messages, while posted Runnables still run.
 */
package com.obvalio.yiwandian.activity.home;

import android.os.Handler;
import android.os.Message;

final class HomeHandler extends Handler
{
	final HomeActivity activity;
	
	HomeHandler(HomeActivity homeActivity) {
		super();
		activity = homeActivity;
	}

	public final void handleMessage(Message message) {}
}
