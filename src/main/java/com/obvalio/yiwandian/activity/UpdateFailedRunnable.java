/*
 * Posted when the update check fails; reports checkSucceeded to the callback on the handler's
 * thread.
 */
package com.obvalio.yiwandian.activity;

final class UpdateFailedRunnable implements Runnable {
	final UpdateCheckTask task;

	UpdateFailedRunnable(final UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.updater.callback.onDownloadFinished(task.updater.checkSucceeded);
	}
}
