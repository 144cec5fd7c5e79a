/*
 * Marks a shop as followed for an account by posting company_id plus the optional account_id and
 * shop_id. The reply's return_code decides the outcome: 1 gives true, and anything else, including
 * an empty or unparsable reply, gives false. The callback receives a fixed message string for each
 * outcome rather than the server's text, and an event is then tracked against the executor's
 * activity.
 */
package com.obvalio.yiwandian.helper;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;
import com.stats.event.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class ShopFavoriteAdder implements Runnable {
	private final String companyId;
	private final String accountId;
	private final String shopId;
	private final ResultCallback callback;
	/**
	 * Only its activity is read here, for event tracking.
	 */
	final ShopApiExecutor shopHelper;

	ShopFavoriteAdder(final ShopApiExecutor shopHelper,
			final String companyId, final String accountId,
			final String shopId, final ResultCallback callback) {
		this.shopHelper = shopHelper;
		this.companyId = companyId;
		this.accountId = accountId;
		this.shopId = shopId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Holds the parsed return_code as a boxed Integer, or null when the reply is empty, "[]"
		// or not parsable.
		Object result = null;
		boolean success = false;
		try {
			HttpHelper httpHelper = new HttpHelper();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			NameValuePair param1 = new BasicNameValuePair("company_id",
					companyId);

			params.add(param1);

			// A blank id such as "  " trims to length 0 and is left out of the form, just like
			// null.
			if (accountId != null && accountId.trim().length() > 0) {
				NameValuePair param2 = new BasicNameValuePair("account_id",
						accountId);
				params.add(param2);
			}

			if (shopId != null && shopId.trim().length() > 0) {
				NameValuePair param3 = new BasicNameValuePair("shop_id", shopId);
				params.add(param3);
			}

			String postResult = httpHelper
					.postForm(
							"http://mobilec2c.store.example/store/api/platfrom/crm/lmdShopController/addShopFavorite",
							params);
			Logger.logInfo("ShopHelper", "addShopFavorite result=" + postResult);
			// A null reply is turned into an empty string, which then skips parsing and ends in
			// the failure callback.
			if (postResult == null) {
				postResult = "";
			}
			
			if (!postResult.equals("") && !postResult.equals("[]")) {
				try {
					JSONObject jsonObject = new JSONObject(postResult);
					// Parsed from its text form, so a non-numeric code throws into the inner catch
					// and result stays null.
					int code = Integer.parseInt(jsonObject
							.getString("return_code"));
					result = code;
					jsonObject.getString("return_message");
					
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}

			// Only a code of exactly 1 counts as success; for example, 0 or a missing code gives
			// false.
			if (result != null && (Integer) result == 1) {
				success = true;
			}

			// The message passed on is a fixed string chosen by outcome, not the server's
			// return_message.
			if (success) {
				// true操作成功，false 操作失败
				callback.onResult(true, "\u5173\u6ce8\u6210\u529f", null);
			} else {
				callback.onResult(false, "\u5173\u6ce8\u5931\u8d25", null);
			}
			EventTracker.track(shopHelper.activity, "SUB_CATEGORY_SUCCESS");

		} catch (Exception e) {
			// Reached when the request itself throws; the callback then gets false with a null
			// message.
			EventTracker.track(shopHelper.activity, "SUB_CATEGORY_FAIL");
			e.printStackTrace();

			callback.onResult(false, null, null);
		}
	}
}
