/*
 * Fetches a user's profile and order counts by account id and passes them to a ResultCallback.
 * run() posts account_id and builds a map with the return code, the message and a list holding at
 * most one UserInfo. It then chooses the callback arguments from the map's return_code. On success
 * the callback receives the whole map, so callers read the UserInfo from its list entry.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.obvalio.yiwandian.bean.UserInfo;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class GetUserInfoTask implements Runnable {
    private final String accountId;
    private final ResultCallback callback;
    final PersonCenterHelper helper;

    GetUserInfoTask(final PersonCenterHelper helper, final String accountId, final ResultCallback callback) {
        this.helper = helper;
        this.accountId = accountId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String result = null;
        String message = null;
        Map<String, Object> resultMap = null;
        try {
            Activity activity = this.helper.activity;
            HttpHelper httpHelper = new HttpHelper();
            List params = new ArrayList();
            // account_id is added even when null or blank; no check is made here.
            params.add(new BasicNameValuePair("account_id", this.accountId));
            result = httpHelper.postForm("http://mobileerp.shopapp.example/shopapi/api/platfrom/mobileuser/getuserinfo", params);
            Logger.logInfo("PersonCenterHelper", "getUserInfo result=" + result);
            resultMap = new HashMap<String, Object>();
            ArrayList userInfos = new ArrayList();
            // Skipped for an empty body or [], which leaves the map empty and reports false with a
            // null message.
            if (result != null && !result.equals("") && !result.equals("[]")) {
                try {
                    JSONObject json = new JSONObject(result);
                    int returnCode = Integer.parseInt(json.getString("return_code"));
                    message = json.getString("return_message");
                    // Only code 1 fills a UserInfo, so list is empty for any other code; each of
                    // the five fields is optional.
                    if (returnCode == 1) {
                        UserInfo userInfo = new UserInfo();
                        if (json.has("nick_name")) {
                            userInfo.setNickName(json.getString("nick_name"));
                        }
                        if (json.has("phone")) {
                            userInfo.setPhone(json.getString("phone"));
                        }
                        if (json.has("wait_pay_qty")) {
                            // getInt accepts a number or a numeric string; anything else throws
                            // into the inner catch before any key is put, so the map stays empty
                            // while message keeps the value already read.
                            userInfo.setWaitPayCount(json.getInt("wait_pay_qty"));
                        }
                        if (json.has("wait_recv_qty")) {
                            userInfo.setWaitReceiveCount(json.getInt("wait_recv_qty"));
                        }
                        if (json.has("avatar")) {
                            userInfo.setAvatar(json.getString("avatar"));
                        }
                        userInfos.add(userInfo);
                    }
                    // The three puts come after all parsing, so the map holds either all three
                    // keys or none.
                    resultMap.put("return_code", returnCode);
                    resultMap.put("return_message", message);
                    resultMap.put("list", userInfos);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Both failure branches also write the same debug log line after calling back.
            if (!(resultMap.get("return_code") != null)) {
                this.callback.onResult(false, message, null);
                Logger.logDebug("shopapp", "userInfo难道返回有错");
            } else {
                if (((Integer) resultMap.get("return_code")).intValue() == 1) {
                    this.callback.onResult(true, resultMap, null);
                } else {
                    this.callback.onResult(false, message, null);
                    Logger.logDebug("shopapp", "userInfo难道返回有错");
                }
            }
            // Reached only when nothing above threw; the outer catch passes the FAIL string and
            // reports false with a null message.
            com.b.a.b.a(this.helper.activity, "PERSON_CENTER_GET_USERINFO_SUCCESS");
        } catch (Exception e) {
            com.b.a.b.a(this.helper.activity, "PERSON_CENTER_GET_USERINFO_FAIL");
            e.printStackTrace();
            this.callback.onResult(false, null, null);
        }
    }
}
