/*
 * Runs on updater.updateHandler's thread. Unless cancelled, it shows the optional-update dialog
 * with the server message and keeps it in updateDialog for its listener. Closing the dialog
 * without confirming reports checkSucceeded through UpdateDismissListener.
 */
package com.obvalio.yiwandian.activity;

import com.obvalio.yiwandian.view.DialogFactory;

final class OptionalUpdateRunnable implements Runnable {
	final UpdateCheckTask task;
	private final String message;

	OptionalUpdateRunnable(final UpdateCheckTask task, final String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		if (!task.updater.cancelled) {
			task.updater.updateDialog = DialogFactory.createDialog(
					task.updater.activity, message, false, "立即升级", "以后再说",
					new OptionalUpdateDialogListener(task.updater));
			task.updater.updateDialog
					.setOnDismissListener(new UpdateDismissListener(task.updater));
		}
	}
}
