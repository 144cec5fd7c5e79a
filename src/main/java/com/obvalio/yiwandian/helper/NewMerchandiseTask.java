/*
 * Fetches the new-merchandise list for an integer type, parses each goods_list entry into a
 * HomeGoodsData and reports through the callback. On success the callback gets a map with
 * return_code, return_message and list. On failure it gets the server's return_message, or null
 * when the body was empty or unparsable.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.HomeGoodsData;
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

final class NewMerchandiseTask implements Runnable {
	final HomeLoader loader;
	private final int type;
	private final ResultCallback callback;

	NewMerchandiseTask(HomeLoader loader, int type, ResultCallback callback) {
		this.loader = loader;
		this.type = type;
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

			// The type is always sent as its decimal text, e.g. 3 becomes "3".
			BasicNameValuePair paramType = new BasicNameValuePair("type", String.valueOf(type));
			params.add(paramType);

			HttpHelper httpHelper = new HttpHelper();
			result = httpHelper.postForm("http://mobileerp.shop.example/mall/api/platfrom/newMerchandise/searche", params);
			Logger.logInfo("HomeHelper", "NewMerchandiseInfo result=" + result);

			// Created before the body check; it stays empty for an empty, "" or "[]" body or a
			// parse failure, so the later lookup yields -1.
			returnMap = new HashMap<String, Object>();
			List<HomeGoodsData> goodsList = new ArrayList<HomeGoodsData>();

			if (result != null && !result.equals("") && !result.equals("[]")) {
				try {
					JSONObject jRoot = new JSONObject(result);

					int returnCode = Integer.parseInt(jRoot.getString("return_code"));
					String returnMessage = jRoot.getString("return_message");
					errorMessage = returnMessage;

					if (returnCode == 1) { // success
						JSONArray jNewMerchandiseList = jRoot.getJSONArray("goods_list");
						for (int i = 0; i < jNewMerchandiseList.length(); i++) {
							// Each element must be a JSON object or the cast throws into the inner
							// catch.
							JSONObject jNewMerchandise = (JSONObject) jNewMerchandiseList.get(i);

							HomeGoodsData goods = new HomeGoodsData();

							// goods_id, goods_name and sale_qty are required: one item missing any
							// of them throws, the puts below never run and the whole list is lost.
							goods.setGoodsId(jNewMerchandise.getString("goods_id"));// 商品ID
							goods.setGoodsName(jNewMerchandise.getString("goods_name"));// 商品名称

							if (jNewMerchandise.has("img_path")) {
								goods.setImagePath(jNewMerchandise.getString("img_path"));// 商品图片路径
							}

							if (jNewMerchandise.has("market_price")) {
								goods.setMarketPrice(jNewMerchandise.getDouble("market_price"));// 市场价
							}
							if (jNewMerchandise.has("sale_price")) {
								goods.setSalePrice(jNewMerchandise.getDouble("sale_price"));// 出售价
							}
							if (jNewMerchandise.has("description")) {
								goods.setDescription(jNewMerchandise.getString("description"));// 商品描述
							}
							if (jNewMerchandise.has("model")) {
								goods.setModel(jNewMerchandise.getString("model"));// 商品型号
							}
							goods.setSaleCount(jNewMerchandise.getInt("sale_qty"));// 销量

							goodsList.add(goods);
						}
					}

					// These puts run for every parsed return code, so a non-1 reply still records
					// its code and message, with an empty list.
					returnMap.put("return_code", returnCode);
					returnMap.put("return_message", returnMessage);
					returnMap.put("list", goodsList);
				} catch (Exception e) {
					// The map is left without return_code here, because the puts are the try
					// block's last statements.
					e.printStackTrace();
				}
			}

			// An absent code maps to -1, which selects the failure branch.
			int resultCode = (Integer) returnMap.get("return_code") == null ? -1 : (Integer) returnMap.get("return_code");
			if (resultCode == 1) {
				callback.onResult(true, returnMap, null);
			} else {
				callback.onResult(false, errorMessage, null);
				Logger.logDebug("mallapp", "newMerchandiseInfo难道返回有错");
			}
			// Fires even when the callback received false; only an exception escaping the outer
			// try logs the fail event.
			EventTracker.onEvent(loader.activity, "HOME_NEW_NOW_HOT_SUCCESS");
		} catch (Exception e) {
			EventTracker.onEvent(loader.activity, "HOME_NEW_NOW_HOT_FAIL");
			e.printStackTrace();
			callback.onResult(false, null, null);
		}
	}
}
