/*
 * Fetches the campaigns of one theme, parses each campaign_list entry into an EventData and
 * reports through the callback. On success the callback gets a map with return_code,
 * return_message and list. On failure it gets the server's return_message, or null when parsing
 * never reached it.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class ThemeEventsTask implements Runnable {
	final HomeLoader loader;
	private final String themeId;
	private final ResultCallback callback;

	ThemeEventsTask(HomeLoader loader, String themeId, ResultCallback callback) {
		this.loader = loader;
		this.themeId = themeId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Map<String, Object> returnMap = null;
		String errorMessage = null;

		try {
			Activity context = loader.activity;
			String result = null;
			List<NameValuePair> params = new ArrayList<NameValuePair>();

				// theme_id is always added, whatever themeId holds.
				BasicNameValuePair param = new BasicNameValuePair("theme_id", themeId);
				params.add(param);

			HttpHelper httpHelper = new HttpHelper();
			result = httpHelper.postForm("http://mobileerp.shop.example/mall/api/platfrom/theme/searcheCampaign", params);
			Logger.logInfo("HomeHelper", "getThemeEventsInfo result=" + result);

			// Stays empty for an empty, "" or "[]" body, so the lookup below yields -1.
			returnMap = new HashMap<String, Object>();
			List<EventData> events = new ArrayList<EventData>();

			if (result != null && !result.equals("") && !result.equals("[]")) {
				try {
					JSONObject jRoot = new JSONObject(result);

					int returnCode = Integer.parseInt(jRoot.getString("return_code"));
					String returnMessage = jRoot.getString("return_message");
					errorMessage = returnMessage;

					if (returnCode == 1) { // success
						// Required when the code is 1; if absent, getJSONArray throws before any
						// put.
						JSONArray eventList = jRoot.getJSONArray("campaign_list");
						for (int i = 0; i < eventList.length(); i++) {
							JSONObject jEvent = (JSONObject) eventList.get(i);

							EventData event = new EventData();
							// The event id comes from onsale_id; it and title are required, so one
							// item missing either discards the whole list.
							event.setEventId(jEvent.getString("onsale_id"));// 活动id
							event.setTitle(jEvent.getString("title"));// 标题

							if (jEvent.has("img_path")) {
								event.setImagePath(jEvent.getString("img_path"));// 活动图片路径
							}

							if (jEvent.has("end_time")) {
								event.setEndTime(jEvent.getString("end_time"));// 过期时间
							}
							events.add(event);
						}
					}

					// Stored for any parsed code, so a non-1 reply still records its code and
					// message.
					returnMap.put("return_code", returnCode);
					returnMap.put("return_message", returnMessage);
					returnMap.put("list", events);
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
				Logger.logDebug("mallapp", "eventsInfoData难道返回有错");
			}
			// Fires even when the callback received false.
			EventTracker.onEvent(loader.activity, "HOME_THEME_EVENTS_SUCCESS");
		} catch (Exception e) {
			EventTracker.onEvent(loader.activity, "HOME_THEME_EVENTS_FAIL");
			e.printStackTrace();
			callback.onResult(false, null, null);
		}
	}
}
