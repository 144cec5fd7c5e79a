/*
 * Handles the forced-update dialog. onStart finishes the activity and exits the app. onFinish sets
 * userConfirmed before dismissing, so ExitDismissListener does not finish the activity, then
 * starts the download.
 */
package com.obvalio.yiwandian.activity;

import com.obvalio.yiwandian.callback.StatusListener;
import com.obvalio.yiwandian.util.ActivityStack;

final class ForceUpdateDialogListener implements StatusListener {
	final UpdateChecker updater;
	
	ForceUpdateDialogListener(final UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public final void onStart() {
		updater.activity.finish();
		ActivityStack.exitApp();
	}

	@Override
	public final void onFinish() {
		updater.userConfirmed = true;
		updater.updateDialog.dismiss();
		updater.startDownload();
	}
}
