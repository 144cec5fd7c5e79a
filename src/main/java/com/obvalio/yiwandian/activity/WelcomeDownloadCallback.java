/*
 * Shows update progress on the welcome screen's loadProgress label. A failed download queues
 * message 1 on the activity's handler after 2 s, and an unsuccessful finish queues it after 1 s. A
 * successful finish just finishes the activity.
 */
package com.obvalio.yiwandian.activity;

import android.view.View;

final class WelcomeDownloadCallback implements DownloadCallback {
	final WelcomeActivity activity;

	WelcomeDownloadCallback(final WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadProgress(final int progress,
			final boolean isSuccess) {
		if (activity.loadProgress.getVisibility() == View.GONE) {
			activity.loadProgress.setVisibility(View.VISIBLE);
		}
		activity.loadProgress.setText("正在下载..." + progress + "%");
		if (!isSuccess) {
			activity.loadProgress.setText("新版本下载失败");
			activity.handler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	@Override
	public final void onDownloadFinished(final boolean isSuccess) {
		if (!isSuccess) {
			activity.handler.sendEmptyMessageDelayed(1, 1000);
		} else {
			activity.finish();
		}
	}
}
