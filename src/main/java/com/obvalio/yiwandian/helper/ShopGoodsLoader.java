/*
 * Fetches one page of a shop's goods and reports it as a map holding return_code, return_message,
 * total_pages and a list of ProductData. It posts company_id, an optional shop_id and optional
 * paging values, then parses the JSON reply under a guard that empties the map on any error. The
 * callback gets true with the whole map when return_code is 1, and otherwise false with the server
 * message or null. An event is then tracked against the activity read from the executor.
 */
package com.obvalio.yiwandian.helper;

import com.obvalio.yiwandian.bean.ProductData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;
import com.stats.event.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class ShopGoodsLoader implements Runnable {
	private final String companyId;
	private final String shopId;
	private final int pageNo;
	private final int pageCount;
	private final ResultCallback callback;
	/**
	 * Only its activity is read here, for event tracking.
	 */
	final ShopApiExecutor shopHelper;

	ShopGoodsLoader(final ShopApiExecutor shopHelper, final String companyId,
			final String shopId, final int pageNo, final int pageCount,
			final ResultCallback callback) {
		this.shopHelper = shopHelper;
		this.companyId = companyId;
		this.shopId = shopId;
		this.pageNo = pageNo;
		this.pageCount = pageCount;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Object result = null;
		// Set as soon as return_message is read, so a later parse error can still pass that
		// message to the failure callback.
		String returnMessage = null;
		boolean success = false;
		try {
			HttpHelper httpHelper = new HttpHelper();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			NameValuePair param1 = new BasicNameValuePair("company_id",
					companyId);

			params.add(param1);
			// A null or blank shop id is left out of the form rather than sent empty.
			if (null != shopId && shopId.trim().length() > 0) {
				NameValuePair param2 = new BasicNameValuePair("shop_id", shopId);
				params.add(param2);
			}
			// 分页操作
			if (pageNo > 0 && pageCount > 0) {
				// Paging is sent only when both values are positive; pageNo 2 with pageCount 20
				// posts page_no "2" and page_count "20", while pageNo 0 sends neither.
				NameValuePair param3 = new BasicNameValuePair("page_no",
						String.valueOf(pageNo));
				NameValuePair param4 = new BasicNameValuePair("page_count",
						String.valueOf(pageCount));

				params.add(param3);
				params.add(param4);
			}

			String postResult = httpHelper
					.postForm(
							"http://mobilec2c.store.example/store/api/platfrom/crm/lmdShopController/queryGoodsInfoByShop",
							params);
			Logger.logInfo("ShopHelper", "queryGoodsInfoByShop result="
					+ postResult);
			// Filled only on a successful parse; an empty map later reads as failure because it
			// has no return_code.
			Map<String, Object> map = new HashMap<String, Object>();
			List<ProductData> shopGoodDataList = new ArrayList<ProductData>();

			// A null reply becomes an empty string, so empty and "[]" both skip parsing and leave
			// the map empty.
			if (postResult == null) {
				postResult = "";
			}
			if (!postResult.equals("") && !postResult.equals("[]")) {
				try {
					JSONObject jsonObject = new JSONObject(postResult);
					int code = Integer.parseInt(jsonObject
							.getString("return_code"));
					String message = jsonObject.getString("return_message");
					returnMessage = message;
					if (code == 1) {
						JSONArray jsonArray = jsonObject
								.getJSONArray("goods_list");
						for (int i = 0; i < jsonArray.length(); i++) {
							// A new list per item, so the images of different products are never
							// shared.
							List<String> images = new ArrayList<String>();
							JSONObject jsonObject2 = (JSONObject) jsonArray
									.get(i);
							ProductData productData = new ProductData();
							// goods_id and goods_name are read without a has check, so an item
							// missing either throws and abandons the whole page.
							productData
									.setGoodsId(jsonObject2.getString("goods_id"));
							productData.setGoodsName(jsonObject2
									.getString("goods_name"));
							// Without img_arry, setImages is not called for that product.
							if (jsonObject2.has("img_arry")) {
								// 图片
								JSONArray jsonArray1 = jsonObject2
										.getJSONArray("img_arry");
								Logger.logInfo("ShopHelper", "jsonArray1"
										+ jsonArray1);
								for (int j = 0; j < jsonArray1.length(); j++) {
									images.add(jsonArray1.getString(j));
								}
								productData.setImages(images);
							}
							if (jsonObject2.has("from_type")) {
								// 类型
								productData.setFromType(jsonObject2
										.getString("from_type"));
							}
							// The price is parsed from its text, so "12.50" gives 12.5, and a
							// non-numeric price throws and fails the whole page.
							if (jsonObject2.has("sale_price")) {
								// 价格
								productData.setPrice(Double
										.parseDouble(jsonObject2
												.getString("sale_price")));
							}
							if (jsonObject2.has("model")) {
								// 型号
								productData
										.setModel(jsonObject2.getString("model"));
							}
							if (jsonObject2.has("shop_id")) {
								// 店铺id
								productData.setShopId(jsonObject2
										.getString("shop_id"));
							}
							shopGoodDataList.add(productData);
						}
					}

					map.put("return_code", code);
					map.put("return_message", message);
					// total_pages is read after the list with getInt, so a reply without it fails
					// as a whole even when return_code is 1.
					map.put("total_pages", jsonObject.getInt("total_pages"));
					map.put("shopGoodDataList", shopGoodDataList);

				} catch (final Exception e) {
					e.printStackTrace();
					// Clearing removes any keys already put, so the check below finds no
					// return_code and reports failure.
					map.clear();
				}
			}
			result = map;

			// A missing return_code reads as null and is tested before the comparison, so a
			// cleared map fails without throwing.
			if (result != null
					&& (Integer) ((Map) result).get("return_code") != null
					&& (Integer) ((Map) result).get("return_code") == 1) {
				success = true;
			}

			// On success the whole map is passed, with keys return_code, return_message,
			// total_pages and shopGoodDataList.
			if (success) {
				// true操作成功，false 操作失败
				callback.onResult(true, result, null);
			} else {
				callback.onResult(false, returnMessage, null);
			}
			EventTracker.track(shopHelper.activity, "SUB_CATEGORY_SUCCESS");

		} catch (Exception e) {
			// Reached when the request itself throws; the callback gets false with a null message.
			EventTracker.track(shopHelper.activity, "SUB_CATEGORY_FAIL");
			e.printStackTrace();

			callback.onResult(false, null, null);
		}
	}
}
