/*
 * Fetches the update descriptor on a worker thread, decodes it as GBK JSON, and posts one runnable
 * to updater.updateHandler, so dialogs and callbacks run on that handler's thread. A version no
 * newer than the installed versionCode posts UpdateNotNeededRunnable; update 1 posts
 * ForceUpdateRunnable; anything else posts OptionalUpdateRunnable. Any failure in parsing or
 * comparing posts UpdateFailedRunnable.
 */
package com.obvalio.yiwandian.activity;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.obvalio.yiwandian.util.AppUtils;

final class UpdateCheckTask implements Runnable {
	final UpdateChecker updater;

	UpdateCheckTask(final UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public final void run() {
		String result = "";
		try {
			URL url = new URL("https://updates.example/APP-SETUP/update.txt");
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream inputStream = conn.getInputStream();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					inputStream);
			ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(50);
			int current = 0;
			try {
				while ((current = bufferedInputStream.read()) != -1) {
					byteArrayBuffer.append((byte) current);
				}
			} finally {
				// Closes the connection's stream too, also when the read fails midway.
				bufferedInputStream.close();
			}
			result = EncodingUtils.getString(byteArrayBuffer.toByteArray(),
					"GBK");
		} catch (final Exception e) {
			// A failed fetch leaves the exception message as the text, which normally fails to
			// parse and so ends in UpdateFailedRunnable.
			result = e.getMessage();
		}
		try {
			Log.i("visionHandler", " " + result);
			JSONTokener jsonTokener = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

			String message = jsonObject.optString("message", "无内容");
			// Stored even when no update is needed; ApkDownloadTask downloads from it.
			updater.updateUrl = jsonObject.optString("update_url");
			int forceUpdate = jsonObject.optInt("update", 0);
			// A missing version reads as 0, so it never exceeds the installed code. An installed
			// 12 against a server 13 with update 1 takes the forced branch.
			int version = jsonObject.optInt("version");

			int curVersion = AppUtils.getVersionCode(updater.activity);
			if (curVersion >= version) {
				updater.updateHandler.post(new UpdateNotNeededRunnable(this));
			} else if (forceUpdate == 1) {
				updater.forceUpdate = true;

				updater.updateHandler.post(new ForceUpdateRunnable(this, message));
			} else {
				updater.updateHandler.post(new OptionalUpdateRunnable(this, message));
			}
		} catch (final Exception e) {
			updater.updateHandler.post(new UpdateFailedRunnable(this));
		}
	}
}
