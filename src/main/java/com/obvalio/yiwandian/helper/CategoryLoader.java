/*
 * Fetches the top-level category list for one company and turns the JSON reply into a CategoryData
 * holding Category items. It posts company_id as a form, logs the raw reply, parses it and hands
 * the outcome to the callback. The callback gets true with the CategoryData when return_code is 1,
 * and false otherwise. A tracking event is then recorded against the activity read from the
 * CategoryApi.
 */
package com.obvalio.yiwandian.helper;

import com.obvalio.yiwandian.bean.CategoryData;
import com.obvalio.yiwandian.bean.Category;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;
import com.stats.event.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class CategoryLoader implements Runnable {
	private final String companyId;
	private final ResultCallback callback;
	/**
	 * Read here only for its activity, which both tracking events are recorded against.
	 */
	final CategoryApi assortHelper;

	CategoryLoader(final CategoryApi assortHelper,
			final String companyId, final ResultCallback callback) {
		this.assortHelper = assortHelper;
		this.companyId = companyId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Stays null unless the reply parses as a JSON object, and a null here forces the failure
		// branch.
		CategoryData categoryData = null;
		// Declared outside the inner try so the server's message still reaches the callback when
		// parsing fails after return_message was read.
		String returnMessage = null;
		boolean success = false;
		try {
			HttpHelper httpHelper = new HttpHelper();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			NameValuePair param1 = new BasicNameValuePair("company_id",
					companyId);

			params.add(param1);
			String postResult = httpHelper
					.postForm(
							"http://mobileerp.store.example/store/api/platfrom/categoryContrller/categoryleve",
							params);
			Logger.logInfo("AssortHelper", "getCategory result=" + postResult);
			List<Category> categories = new ArrayList<Category>();

			// A null reply becomes an empty string so the equals checks cannot throw; empty and
			// "[]" replies skip parsing and end as a failure with a null message.
			if (postResult == null) {
				postResult = "";
			}
			if (!postResult.equals("") && !postResult.equals("[]")) {
				try {
					JSONObject jsonObject = new JSONObject(postResult);
					categoryData = new CategoryData();
					// The code is read as text and parsed, so a non-numeric value throws into the
					// catch below and no success is reported.
					int code = Integer.parseInt(jsonObject
							.getString("return_code"));
					String message = jsonObject.getString("return_message");
					returnMessage = message;
					if (code == 1) {
						JSONArray jsonArray = jsonObject
								.getJSONArray("category_list");

						// Each element is cast to a JSON object, so a non-object element throws
						// and abandons the whole list.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2 = (JSONObject) jsonArray
									.get(i);

							Category category = new Category();
							// id
							if (jsonObject2.has("id")) {
								// Keys missing from an element are skipped, which leaves that
								// Category field as the constructor set it.
								category.setId(jsonObject2
										.getString("id"));
							}

							// 父类名字
							if (jsonObject2.has("name")) {
								category.setName(jsonObject2
										.getString("name"));
							}

							// 子列表json 串
							if (jsonObject2.has("subcategory")) {
								// The subcategory value is kept as its raw JSON text and is not
								// parsed here.
								category.setSubcategory(jsonObject2
										.getString("subcategory"));
							}

							// 图片
							if (jsonObject2.has("img_path")) {
								category.setImagePath(jsonObject2
										.getString("img_path"));
							}

							categories.add(category);

						}
					}
					// These setters run only after the list fully parses, so a failure in the loop
					// leaves the code unset on the object while returnMessage already holds the
					// message.
					categoryData.setResultCode(code);
					categoryData.setResultMessage(message);
					categoryData.setItems(categories);

				} catch (final Exception e) {
					e.printStackTrace();
				}
			}

			// Success needs a parsed reply and return_code 1; for example, a return_code of "0"
			// gives false together with that reply's message.
			if (categoryData != null
					&& categoryData.getResultCode() == 1) {
				success = true;
			}

			if (success) {
				// true操作成功，false 操作失败
				callback.onResult(true, categoryData, null);
			} else {
				callback.onResult(false, returnMessage, null);
			}
			// Recorded after either callback branch, so it marks a completed request rather than a
			// return_code of 1.
			EventTracker.track(assortHelper.activity, "CATEGORY_SUCCESS");

		} catch (Exception e) {
			// Reached when anything outside the inner parse guard throws, such as the HTTP call;
			// the callback then gets false and no message.
			EventTracker.track(assortHelper.activity, "CATEGORY_FAIL");
			e.printStackTrace();

			callback.onResult(false, null, null);
		}
	}
}
