/*
 * Handles the optional-update dialog. onStart cancels it, which still fires UpdateDismissListener.
 * onFinish sets userConfirmed before dismissing so that listener stays silent, then starts the
 * download.
 */
package com.obvalio.yiwandian.activity;

import com.obvalio.yiwandian.callback.StatusListener;

final class OptionalUpdateDialogListener implements StatusListener {
	final UpdateChecker updater;

	OptionalUpdateDialogListener(final UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public final void onStart() {
		updater.updateDialog.cancel();
	}

	@Override
	public final void onFinish() {
		updater.userConfirmed = true;
		updater.updateDialog.dismiss();
		updater.startDownload();
	}
}
