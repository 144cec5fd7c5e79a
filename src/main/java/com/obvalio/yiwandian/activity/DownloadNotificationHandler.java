/*
 * Drives the download notifications from messages. what 0 refreshes notification 123456 with speed
 * and percent; what 1 swaps it for notification 234567 and installs; what 2 removes it. Both 1 and
 * 2 clear the binder's downloading flag, so a new download can start.
 */
package com.obvalio.yiwandian.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.obvalio.yiwandian.R;

final class DownloadNotificationHandler extends Handler {
	final DownloadAPK downloader;
	
	DownloadNotificationHandler(DownloadAPK downloader) {
		this.downloader = downloader;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
	        case 0:
	            RemoteViews contentView = downloader.notification.contentView;
	            int rate = msg.arg1;
	            // A negative bytesRead shows as 0; with bytesRead 2048 and arg1 40 the text is
	            // 2048b/s   40%.
	            contentView.setTextViewText(R.id.rate, "" + (downloader.bytesRead < 0 ? 0 : downloader.bytesRead) + "b/s   " + rate + "%");
	            contentView.setProgressBar(R.id.progress, 100, rate, false);
	            
	            downloader.notificationManager.notify(123456, downloader.notification);
	            break;
	        case 1:
	        	downloader.notificationManager.cancel(123456);
	            DownloadAPK.showNotification(downloader, 234567);
	            DownloadAPK.install(downloader);
	            downloader.notificationManager.cancel(123456);
	            downloader.binder.downloading = false;
	            break;
	        case 2:
	        	downloader.binder.downloading = false;
	        	downloader.notificationManager.cancel(123456);
	            break;
        }
	}
}
