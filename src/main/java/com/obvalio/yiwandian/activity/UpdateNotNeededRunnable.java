/*
 * Posted when the installed version is current or newer; reports false to the callback.
 */
package com.obvalio.yiwandian.activity;

final class UpdateNotNeededRunnable implements Runnable {
	final UpdateCheckTask task;

	UpdateNotNeededRunnable(final UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.updater.callback.onDownloadFinished(false);
	}
}
