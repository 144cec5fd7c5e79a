/*
 * Runs on updater.updateHandler's thread. Unless cancelled, it builds the forced-update dialog
 * with the server message and stores it in updateDialog, where ForceUpdateDialogListener reads it.
 * ExitDismissListener finishes the activity if the dialog closes unconfirmed.
 */
package com.obvalio.yiwandian.activity;

import com.obvalio.yiwandian.view.DialogFactory;

final class ForceUpdateRunnable implements Runnable {
	final UpdateCheckTask task;
	private final String message;

	ForceUpdateRunnable(final UpdateCheckTask task, final String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		if (!task.updater.cancelled) {
			task.updater.updateDialog = DialogFactory.createDialog(
					task.updater.activity, message, false, "立即升级", "退出应用",
					new ForceUpdateDialogListener(task.updater));
			task.updater.updateDialog
					.setOnDismissListener(new ExitDismissListener(task.updater));
		}
	}
}
