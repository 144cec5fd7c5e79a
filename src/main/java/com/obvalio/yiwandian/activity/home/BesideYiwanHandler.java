/*
 * Android Handler that holds a BesideYiwanActivity and passes each message to the base Handler
 * before switching on its what code.
 */
package com.obvalio.yiwandian.activity.home;

import android.os.Handler;
import android.os.Message;

final class BesideYiwanHandler extends Handler{
	final BesideYiwanActivity activity;

     BesideYiwanHandler(BesideYiwanActivity activity) {
         this.activity = activity;
     }
	@Override
	public void handleMessage(Message msg) {
        super.handleMessage(msg);
		switch (msg.what) {
        
        }
	}
}
