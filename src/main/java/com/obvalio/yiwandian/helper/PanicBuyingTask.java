/*
 * Fetches the panic-buying goods list, parses each goods_list entry into a GoodsInfo and reports
 * through the callback. On success the callback gets a map with return_code, return_message,
 * total_pages and list. On failure it gets the server's return_message, or null when parsing never
 * reached it.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.GoodsInfo;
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

final class PanicBuyingTask implements Runnable {
	final HomeLoader loader;
	private final int page;
	private final int pageCount;
	private final ResultCallback callback;

	PanicBuyingTask(HomeLoader loader, int page, ResultCallback callback) {
		this.loader = loader;
		this.page = page;
		this.pageCount = 0;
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

			// page_no and page_count are added together only when both are positive; otherwise the
			// request carries no paging fields.
			if (page > 0 && pageCount > 0) {
				BasicNameValuePair paramPageNO = new BasicNameValuePair("page_no", String.valueOf(page));
				BasicNameValuePair paramPageCount = new BasicNameValuePair("page_count", String.valueOf(pageCount));
				params.add(paramPageNO);
				params.add(paramPageCount);
			}
			HttpHelper httpHelper = new HttpHelper();
			result = httpHelper.postForm("http://mobileerp.shop.example/mall/api/platfrom/panicBuying/searche", params);
			Logger.logInfo("HomeHelper", "getPanicBuyingInfo result=" + result);

			// Created before the body check; an empty, "" or "[]" body leaves it empty.
			returnMap = new HashMap<String, Object>();
			List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();

			if (result != null && !result.equals("") && !result.equals("[]")) {
				try {
					JSONObject jRoot = new JSONObject(result);

					int returnCode = Integer.parseInt(jRoot.getString("return_code"));
					String returnMessage = jRoot.getString("return_message");
					errorMessage = returnMessage;

					if (returnCode == 1) { // success
						// Required when the code is 1; if absent, getJSONArray throws and the
						// catch empties the map.
						JSONArray jGoodsList = jRoot.getJSONArray("goods_list");
						for (int i = 0; i < jGoodsList.length(); i++) {
							JSONObject jGoods = (JSONObject) jGoodsList.get(i);

							GoodsInfo goodsInfo = new GoodsInfo();

							// goods_id and goods_name are required per item; a missing one
							// discards the whole list through the catch.
							goodsInfo.setGoodsId(jGoods.getString("goods_id"));// 商品ID
							goodsInfo.setGoodsName(jGoods.getString("goods_name"));// 商品名称

							if (jGoods.has("img_path")) {
								goodsInfo.setImagePath(jGoods.getString("img_path"));// 商品图片
							}

							if (jGoods.has("market_price")) {
								goodsInfo.setMarketPrice(jGoods.getDouble("market_price"));// 市场价
							}

							if (jGoods.has("onsale_price")) {
								// The sale price is read from onsale_price, unlike the sale_price
								// key used by the other listing tasks.
								goodsInfo.setSalePrice(jGoods.getDouble("onsale_price"));// 秒杀价
							}

							if (jGoods.has("end_time")) {
								goodsInfo.setEndTime(jGoods.getString("end_time"));// 过期时间
							}

							goodsInfos.add(goodsInfo);
						}
					}

					returnMap.put("return_code", returnCode);
					returnMap.put("return_message", returnMessage);
					// total_pages is required; if it is missing the put throws and the catch
					// empties the map, so even a return code of 1 is reported as a failure.
					returnMap.put("total_pages", jRoot.getInt("total_pages"));
					returnMap.put("list", goodsInfos);
				} catch (Exception e) {
					e.printStackTrace();
					// return_code and return_message may already be stored when a later put
					// throws, so clearing is what keeps a code of 1 from reaching the success
					// branch.
					returnMap.clear();
				}
			}

			// The map holds no code when the body is empty, "[]" or failed to parse, and -1 then
			// forces the failure path.
			int resultCode = (Integer) returnMap.get("return_code") == null ? -1 : (Integer) returnMap.get("return_code");
			if (resultCode == 1) {
				callback.onResult(true, returnMap, null);
			} else {
				callback.onResult(false, errorMessage, null);
			}
			// Fires even when the callback received false.
			EventTracker.onEvent(loader.activity, "HOME_PANIC_BUYING_SUCCESS");
		} catch (Exception e) {
			EventTracker.onEvent(loader.activity, "HOME_PANIC_BUYING_FAIL");
			e.printStackTrace();
			// Reached by exceptions outside the inner try, such as from postForm; the callback
			// then gets false with a null message.
			callback.onResult(false, null, null);
		}
	}
}
