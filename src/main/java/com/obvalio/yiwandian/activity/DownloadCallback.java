/*
 * Receives download percent and success, then one final outcome flag.
 */
package com.obvalio.yiwandian.activity;

public interface DownloadCallback {
	public void onDownloadProgress(int progress, boolean isSuccess);
	public void onDownloadFinished(boolean closeOnComplete);
}
