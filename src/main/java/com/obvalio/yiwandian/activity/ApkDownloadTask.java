/*
 * Downloads the package at updater.updateUrl into AppConfig.DOWNLOAD_DIR on a worker thread and
 * posts messages to updater.updateHandler: arg1 is a percent with obj true, or 0 with obj false on
 * failure. The 100 message is sent only after the file is complete and its signing certificates
 * match the installed app's, and that message is what makes UpdateHandler install it. The shared
 * cancelled flag is checked after each read; once it is set the loop stops and no success or
 * incomplete result is reported.
 */
package com.obvalio.yiwandian.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;

import com.obvalio.yiwandian.config.AppConfig;

final class ApkDownloadTask implements Runnable {
	final UpdateChecker updater;

	ApkDownloadTask(final UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public final void run() {
		int lastPercent = 0;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		File apkFile;
		// 仅在外部存储可用时保存安装包
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String dirPath = AppConfig.DOWNLOAD_DIR;
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdir();
			}
			apkFile = new File(dirPath, "yiwandian.apk");
		} else {
			// Without mounted storage the file stays null, so new FileOutputStream below throws
			// NullPointerException and the catch reports failure.
			apkFile = null;
		}
		try {
			URL url = new URL(updater.updateUrl);
			URLConnection connection = url.openConnection();
			connection.connect();

			int contentLength = connection.getContentLength();

			inputStream = connection.getInputStream();
			if (inputStream == null) {
				Log.d("tag", "error");
				throw new RuntimeException("stream is null");
			}

			fileOutputStream = new FileOutputStream(apkFile);

			int bufferSize = 1024 * 1024;
			byte data[] = new byte[bufferSize];

			int readLength = 0;
			int totalLength = 0;
			boolean complete = false;
			while ((readLength = inputStream.read(data)) > 0 && !updater.cancelled) {
				fileOutputStream.write(data, 0, readLength);
				
				totalLength += readLength;
				// Percent of the declared length, truncated: 524288 of 2097152 bytes gives 25. A
				// message goes out only when the percent rises by at least one point.
				int rate = (int) ((double) totalLength / contentLength * 100);
				if (rate >= lastPercent + 1) {
					lastPercent = rate;
					// The 100 message is held back here and sent only after the signature check
					// below.
					if (rate == 100) {
						complete = true;
						continue;
					}
					Message message = new Message();
					message.arg1 = rate;
					message.obj = true;
					updater.updateHandler.sendMessage(message);
				}
			}
			if (complete && !updater.cancelled) {
				// Closed first so the file is fully written before the package manager reads it.
				fileOutputStream.close();
				fileOutputStream = null;
				if (!isSignedLikeInstalledApp(apkFile)) {
					apkFile.delete();
					throw new IOException("package signature does not match");
				}
				Message message = new Message();
				message.arg1 = 100;
				message.obj = true;
				updater.updateHandler.sendMessage(message);
			} else if (!updater.cancelled) {
				// A stream that ends before the full length, or whose length is unknown, never
				// reaches 100 and fails.
				throw new IOException("download incomplete");
			}
		} catch (Exception e) {
			Message message = new Message();
			message.arg1 = 0;
			message.obj = false;
			updater.updateHandler.sendMessage(message);
			e.printStackTrace();
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * True only when the archive parses, declares this app's package name, has signatures, and its
	 * signature set equals the installed package's set. HashSet comparison ignores order and
	 * duplicates, and a missing installed package gives false.
	 */
	private boolean isSignedLikeInstalledApp(final File apk) {
		PackageManager pm = updater.activity.getPackageManager();
		String packageName = updater.activity.getPackageName();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !packageName.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
