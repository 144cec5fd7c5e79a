/*
 * Fetches one product's detail by posting a form request on whatever thread runs this task, parses
 * the JSON reply into a GoodsDetailData and reports the outcome through the callback. The
 * constructor only stores the request values, and all work happens in run. A result code of 1
 * yields onResult(true, data, null). Any other code yields onResult(false, message, null), where
 * message is the server's return_message, or null if parsing never reached it.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.GoodsDetailData;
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

final class GoodsDetailTask implements Runnable {
	/**
	 * Read only for its activity, which is passed to EventTracker on both the success and failure
	 * paths.
	 */
	final GoodsHelper helper;
	private final String companyId;
	private final String companyName;
	private final String goodsId;
	private final String fromType;
	private final ResultCallback callback;

	GoodsDetailTask(GoodsHelper helper, String companyId, String companyName, String goodsId, String fromType, ResultCallback callback) {
		this.helper = helper;
		this.companyId = companyId;
		this.companyName = companyName;
		this.goodsId = goodsId;
		this.fromType = fromType;
		this.callback = callback;
	}

	@Override
	public final void run() {
		GoodsDetailData goodsDetailData = null;
		String errorMessage = null;

		try {
			Activity context = helper.activity;
			String result = null;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// company_id and company_name fall back to fixed defaults when null, so both are
			// always sent; goods_id and from_type are omitted when null or blank, e.g. "  " trims
			// to length 0 and is skipped.
			params.add(new BasicNameValuePair("company_id", (companyId == null) ? "0017"
					: companyId));
			params.add(new BasicNameValuePair("company_name", companyName == null ? "示例商城"
					: companyName));
			if (goodsId != null && goodsId.trim().length() > 0)
				params.add(new BasicNameValuePair("goods_id", goodsId));
			if (fromType != null && fromType.trim().length() > 0)
				params.add(new BasicNameValuePair("from_type", fromType));
			HttpHelper httpHelper = new HttpHelper();
			result = httpHelper.postForm("http://mobileerp.shop.example/mall/api/platfrom/merchandiseDetailContrller/goodsDetail", params);
			Logger.logInfo("GoodsHelper", "getGoodsDetail result==" + result);

			// Created before the body check so the result-code test below never meets null; an
			// empty, "" or "[]" body skips parsing, leaving the outcome to the bean's initial
			// result code.
			goodsDetailData = new GoodsDetailData();
			if (result != null && !result.equals("") && !result.equals("[]")) {
				try {
					JSONObject jRoot = new JSONObject(result);
					// return_code arrives as a string; a non-numeric value makes parseInt throw,
					// which the inner catch turns into code 0.
					int resultCode = Integer.parseInt(jRoot.getString("return_code"));
					String resultMessage = jRoot.getString("return_message");
					// Captured before the code is checked so a failure callback can carry the
					// server's message.
					errorMessage = resultMessage;

					goodsDetailData.setResultCode(resultCode);
					goodsDetailData.setResultMessage(resultMessage);
					if (resultCode == 1) {
						// The id comes from the request, not the reply.
						goodsDetailData.setGoodsId(goodsId);
						// goods_name is required: if absent, getString throws and the inner catch
						// forces code 0, so a reply with return_code 1 still reports failure;
						// every later key is guarded by has().
						goodsDetailData.setGoodsName(jRoot.getString("goods_name"));
						if (jRoot.has("description")) {
							goodsDetailData.setDescription(jRoot.getString("description"));
						}
						JSONArray jSKUList = null;
						if (jRoot.has("img_arry")) {
							jSKUList = jRoot.getJSONArray("img_arry");
						}
						if (jSKUList != null) {
							List<String> skuList = new ArrayList<String>();
							for (int i = 0; i < jSKUList.length(); i++) {
								// toString keeps string elements as they are and turns any other
								// element into its JSON text.
								skuList.add(jSKUList.get(i).toString());
							}
							goodsDetailData.setImages(skuList);// 商品其他图片
						}
						if (jRoot.has("market_price")) {
							goodsDetailData.setMarketPrice(jRoot.getDouble("market_price"));// 市场价
						}
						if (jRoot.has("sale_price")) {
							goodsDetailData.setSalePrice(jRoot.getDouble("sale_price"));// 销售价
						}
						if (jRoot.has("onsale_id")) {
							goodsDetailData.setOnsaleId(jRoot.getString("onsale_id"));
						}
						if (jRoot.has("event_type")) {
							goodsDetailData.setOnsaleType(jRoot.getString("event_type"));
						}
						if (jRoot.has("detail")) {
							goodsDetailData.setDetail(jRoot.getString("detail"));
						}
						if (jRoot.has("company_id")) {
							goodsDetailData.setCompanyId(jRoot.getString("company_id"));
						}
						if (jRoot.has("company_name")) {
							goodsDetailData.setCompanyName(jRoot.getString("company_name"));
						}
						if (jRoot.has("from_type")) {
							goodsDetailData.setFromType(jRoot.getString("from_type"));
						}
						JSONArray jSpecList = null;
						if (jRoot.has("spec_arry")) {
							jSpecList = jRoot.getJSONArray("spec_arry");
						}
						if (jSpecList != null) {
							List<Map<String, String>> specList = new ArrayList<Map<String, String>>();
							for (int i = 0; i < jSpecList.length(); i++) {
								Map<String, String> attributes = new HashMap<String, String>();
								// Each spec_arry element must be a JSON object or the cast throws
								// into the inner catch; an element with neither key still adds an
								// empty map, so specList has one map per element.
								JSONObject jSkuAttributes = (JSONObject) jSpecList.get(i);
								if (jSkuAttributes.has("attributename")) {
									attributes.put("attributename", jSkuAttributes.getString("attributename"));
								}
								if (jSkuAttributes.has("attributeValue")) {
									attributes.put("attributeValue", jSkuAttributes.getString("attributeValue"));
								}
								specList.add(attributes);
							}
							goodsDetailData.setSpecList(specList);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Forcing 0 routes any parse failure to the failure callback; errorMessage may
					// still hold the server message if the failure came after it was read.
					goodsDetailData.setResultCode(0);
				}
			}

			if (goodsDetailData.getResultCode() == 1) {
				callback.onResult(true, goodsDetailData, null);
			} else {
				callback.onResult(false, errorMessage, null);
			}
			// Fires whenever the request and callback finish without throwing, including when the
			// callback received false.
			EventTracker.onEvent(helper.activity, "MERCHANDISE_DETAIL_SUCCESS");
		} catch (Exception e) {
			EventTracker.onEvent(helper.activity, "MERCHANDISE_DETAIL_FAIL");
			e.printStackTrace();
			callback.onResult(false, null, null);
		}
	}
}
