/*
 * Shows a toast for the download error code in what: 0 means connection failure, 1 a file missing
 * on the server, 2 an exception; other codes show nothing.
 */
package com.obvalio.yiwandian.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadErrorHandler extends Handler {
	final DownloadAPK downloader;
	
	DownloadErrorHandler(DownloadAPK downloader) {
		this.downloader = downloader;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
		    case 0:
		        Toast.makeText(downloader.context, "服务器连接失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		        break;
		    case 1:
		        Toast.makeText(downloader.context, "服务器端文件不存在，下载失败！", Toast.LENGTH_SHORT).show();
		        break;
		    case 2:
		        Toast.makeText(downloader.context, "发生异常，下载失败！", Toast.LENGTH_SHORT).show();
		        break;
		    default:
		        break;
        }
        // Sent for every code, unknown ones too, so progressHandler always gets what 2.
        downloader.progressHandler.sendEmptyMessage(2);
	}
}
