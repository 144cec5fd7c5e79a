/*
 * Opens the phone dialer with a fixed hotline number when the view is tapped, starting the intent
 * from the held activity.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 示范门店的热线：打开拨号界面。
 */
final class BesideYiwanHotlineListener implements View.OnClickListener {
	final BesideYiwanActivity activity;

	BesideYiwanHotlineListener(BesideYiwanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// ACTION_DIAL only fills the number into the dialer; the user still has to place the call,
		// so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-123-456"));
		activity.startActivity(intent);
	}
}
