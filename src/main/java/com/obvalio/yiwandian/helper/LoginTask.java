/*
 * Runs on its own thread, posts account_id and the password under the form key passward to the
 * login endpoint, and reports the JSON reply through the callback. Success needs return_code to
 * parse to 1 and returns a map of return_code and return_message. Otherwise the callback gets
 * false with the server message, if it was read.
 */
package com.obvalio.yiwandian.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

final class LoginTask implements Runnable {

	final PersonCenterHelper helper;
	private final ResultCallback callback;
	private final String password;
	private final String accountId;

	LoginTask(PersonCenterHelper helper, String accountId, String password,
			ResultCallback callback) {
		this.helper = helper;
		this.accountId = accountId;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Map resultMap = null;
		String message = null;
		try {
			HttpHelper httpHelper = new HttpHelper();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("account_id", accountId));
			params.add(new BasicNameValuePair("passward", password));
			String data = httpHelper
					.postForm(
							"https://api.example/service/api/platfrom/mobileuser/login",
							params);
			// Logs the whole response body, unlike the two verify-code tasks, which log only
			// whether a body arrived.
			Logger.logInfo("PersonCenterHelper", "getLoginInfo result=" + data);
			resultMap = new HashMap();
			try {
				if (data != null && !data.equals("") && !data.equals("[]")) {
					JSONObject jsonObject = new JSONObject(data);
					int return_code = Integer.parseInt(jsonObject
							.getString("return_code"));
					// If return_message is missing, this throws before either put, so even a code
					// of 1 ends as failure with a null message.
					message = jsonObject.getString("return_message");
					resultMap.put("return_code", return_code);
					resultMap.put("return_message", message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (resultMap.get("return_code") != null
					&& (Integer) resultMap.get("return_code") == 1) {
				callback.onResult(true, resultMap, null);
			} else {
				callback.onResult(false, message, null);
			}
			com.b.a.b.a(helper.activity, "PERSON_CENTER_LOGIN_SUCCESS");
		} catch (Exception exception) {
			com.b.a.b.a(helper.activity, "PERSON_CENTER_LOGIN_FAIL");
			exception.printStackTrace();
			callback.onResult(false, null, null);
		}
	}

}
