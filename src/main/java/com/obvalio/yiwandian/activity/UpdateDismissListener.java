/*
 * When the update dialog closes without the user confirming, reports checkSucceeded to the
 * callback; after a confirmation the download reports instead.
 */
package com.obvalio.yiwandian.activity;

import android.content.DialogInterface;

final class UpdateDismissListener implements
		DialogInterface.OnDismissListener {
	final UpdateChecker updater;
	
	UpdateDismissListener(final UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		if (!updater.userConfirmed) {
			updater.callback.onDownloadFinished(updater.checkSucceeded);
		}
	}
}
