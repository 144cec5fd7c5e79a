/*
 * Holds the state shared by the update check, its dialogs and the download: the target URL, the
 * cancel and confirm flags, the open dialog and the callback.
 */
package com.obvalio.yiwandian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

public final class UpdateChecker {
	private final int codeNone = 0;
	private final int codeDone = 1;

	// 构造函数，初始化必要数据
	public UpdateChecker(final Activity activity,
			final DownloadCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	// 在后台下载更新包
	public final void startDownload() {
		new Thread(new ApkDownloadTask(this)).start();
	}

	Activity activity;

	DownloadCallback callback;
	boolean checkSucceeded = false;
	
	boolean closeOnComplete = true;
	boolean cancelled = false;
	
	String updateUrl;
	boolean forceUpdate = false;

	Dialog updateDialog;
	/**
	 * Built with the object, so it delivers on the constructing thread's looper.
	 */
	Handler updateHandler = new UpdateHandler(this);
	
	boolean userConfirmed = false;
}
