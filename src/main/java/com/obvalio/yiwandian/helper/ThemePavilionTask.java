/*
 * Fetches the theme-pavilion list, parses each theme_list entry into a ThemeData and reports
 * through the callback. On success the callback gets a map with return_code, return_message and
 * list. On failure it gets the server's return_message, or null when parsing never reached it.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.ThemeData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class ThemePavilionTask implements Runnable {
	final HomeLoader loader;
	private final ResultCallback callback;

	ThemePavilionTask(HomeLoader loader, ResultCallback callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Map<String, Object> returnMap = null;
		String errorMessage = null;

		try {
			Activity context = loader.activity;
			String result = null;
			// Left empty, so the request posts no form fields.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			HttpHelper httpHelper = new HttpHelper();
			result = httpHelper.postForm("http://mobileerp.shop.example/mall/api/platfrom/theme/searche", params);
			Logger.logInfo("HomeHelper", "getThemePavilionInfo result=" + result);

			// Stays empty for an empty, "" or "[]" body, so the lookup below yields -1.
			returnMap = new HashMap<String, Object>();
			List<ThemeData> themes = new ArrayList<ThemeData>();

			if (result != null && !result.equals("") && !result.equals("[]")) {
				try {
					JSONObject jRoot = new JSONObject(result);

					int returnCode = Integer.parseInt(jRoot.getString("return_code"));
					String returnMessage = jRoot.getString("return_message");
					errorMessage = returnMessage;

					if (returnCode == 1) { // success
						// Required when the code is 1; if absent, getJSONArray throws before any
						// put.
						JSONArray themeList = jRoot.getJSONArray("theme_list");
						for (int i = 0; i < themeList.length(); i++) {
							JSONObject jTheme = (JSONObject) themeList.get(i);

							ThemeData theme = new ThemeData();
							// id and name are required per theme; a missing one throws and the
							// whole list is discarded.
							theme.setId(jTheme.getString("id"));// id值
							theme.setName(jTheme.getString("name"));// 名称

							if (jTheme.has("img_path")) {
								theme.setImagePath(jTheme.getString("img_path"));// 图片路径
							}

							if (jTheme.has("description")) {
								theme.setDescription(jTheme.getString("description"));// 描述
							}
							themes.add(theme);
						}
					}

					// Stored for any parsed code, so a non-1 reply still records its code and
					// message.
					returnMap.put("return_code", returnCode);
					returnMap.put("return_message", returnMessage);
					returnMap.put("list", themes);
				} catch (Exception e) {
					// Leaves the map without return_code, since the puts come last in the try.
					e.printStackTrace();
				}
			}

			int resultCode = (Integer) returnMap.get("return_code") == null ? -1 : (Integer) returnMap.get("return_code");
			if (resultCode == 1) {
				callback.onResult(true, returnMap, null);
			} else {
				callback.onResult(false, errorMessage, null);
				Logger.logDebug("mallapp", "themePavilionInfo难道返回有错");
			}
			// Fires even when the callback received false; only an exception escaping the outer
			// try logs the fail event.
			EventTracker.onEvent(loader.activity, "HOME_THEME_PAVILION_SUCCESS");
		} catch (Exception e) {
			EventTracker.onEvent(loader.activity, "HOME_THEME_PAVILION_FAIL");
			e.printStackTrace();
			callback.onResult(false, null, null);
		}
	}
}
