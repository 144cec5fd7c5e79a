package com.obvalio.yiwandian.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Turns ApkDownloadTask's messages, which keep the default what 0, into callback progress. At 100,
 * if not cancelled, it installs the package and reports closeOnComplete.
 */
final class UpdateHandler extends Handler {
	final UpdateChecker updater;
	
	UpdateHandler(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// ApkDownloadTask always sets a Boolean obj.
			final boolean isSuccess = (Boolean) msg.obj;
			updater.callback.onDownloadProgress(msg.arg1, isSuccess);
			if (msg.arg1 == 100) {
				if (!updater.cancelled) {
					DownloadAPK.install(updater.activity);
					updater.callback.onDownloadFinished(updater.closeOnComplete);
				}
			}
			break;
		}
	}
}
