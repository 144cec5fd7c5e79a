/*
 * Worker thread for one download: it shows progress notification 123456, then runs
 * DownloadAPK.download off the caller's thread until it returns.
 */
package com.obvalio.yiwandian.activity;

final class DownloadThread extends Thread {
	final DownloadBinder binder;
	private final String url;
	
	DownloadThread(DownloadBinder binder, String url){
		super();
		this.binder = binder;
		this.url = url;
	}
	
	@Override
	public final void run() {
		DownloadAPK.showNotification(binder.service, 123456);
		binder.service.download(url);
    }
}
