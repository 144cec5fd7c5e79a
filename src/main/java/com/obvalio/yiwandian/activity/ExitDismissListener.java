/*
 * Finishes the activity when the forced-update dialog closes, unless userConfirmed was set first,
 * which the upgrade choice does before dismissing.
 */
package com.obvalio.yiwandian.activity;

import android.content.DialogInterface;

final class ExitDismissListener implements
		DialogInterface.OnDismissListener {
	final UpdateChecker updater;
	
	ExitDismissListener(final UpdateChecker updater) {
		this.updater = updater;
	}
	
	@Override
	public final void onDismiss(final DialogInterface dialog) {
		if (!updater.userConfirmed) {
			updater.activity.finish();
		}
	}
}
