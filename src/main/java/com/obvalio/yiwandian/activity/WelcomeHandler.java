/*
 * On message 1, leaves the welcome screen for GuideActivity while is_show_guide_view is false,
 * otherwise for MainActivity, both single-top. GuideStartClickListener sets the flag, so the guide
 * appears until it has been completed once. Other message codes are ignored.
 */
package com.obvalio.yiwandian.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.obvalio.yiwandian.util.PrefsHelper;

final class WelcomeHandler extends Handler {
	final WelcomeActivity activity;
	
	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			if (!PrefsHelper.getBoolean("is_show_guide_view")) {
				Intent i = new Intent(activity, GuideActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(i);
				activity.finish();
			} else {
				Intent i = new Intent(activity, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(i);
				activity.finish();
			}
			break;
		}
	}
}
