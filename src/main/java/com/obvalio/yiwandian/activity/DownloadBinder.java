/*
 * Lets DownloadAPK run one download at a time; a request while downloading is true just shows a
 * toast.
 */
package com.obvalio.yiwandian.activity;

import android.os.Binder;
import android.widget.Toast;

public final class DownloadBinder extends Binder {
	final DownloadAPK service;
	
	public boolean downloading = false;
	
	public DownloadBinder(DownloadAPK service) {
		this.service = service;
	}

	public final void startDownload(String url) {
	    if (downloading) {
	    	Toast.makeText(service, "更新包正在下载", Toast.LENGTH_SHORT).show();
	    } else {
	    	DownloadAPK.resetCancelled(service);
	        // Cleared again by DownloadNotificationHandler on success or failure.
	        downloading = true;
	        new DownloadThread(this, url).start();
	    }
	}
}
