/*
 * Fetches one shop's details for a company, optionally for a given account, and returns them as a
 * ShopDetail through a ResultCallback. run() executes on the thread that
 * ShopApiExecutor.getShopDetail starts. It posts the ids as form fields, copies the shop_info
 * object onto a ShopDetail and decides the callback arguments from its result code. A reply whose
 * return_code is not 1 always ends in onResult(false, message, null), since no ShopDetail is built
 * for it.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.obvalio.yiwandian.bean.ShopDetail;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class GetShopDetailTask implements Runnable {
    private final String accountId;
    private final ResultCallback callback;
    final ShopApiExecutor helper;
    private final String companyId;
    private final String shopId;

    GetShopDetailTask(final ShopApiExecutor helper, final String companyId, final String shopId, final String accountId, final ResultCallback callback) {
        this.helper = helper;
        this.companyId = companyId;
        this.shopId = shopId;
        this.accountId = accountId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String result = null;
        String message = null;
        ShopDetail shopDetail = null;
        try {
            Activity activity = this.helper.activity;
            HttpHelper httpHelper = new HttpHelper();
            List params = new ArrayList();
            params.add(new BasicNameValuePair("company_id", this.companyId));
            // shop_id and account_id are each sent only when non-null and non-blank; company_id is
            // always sent.
            if (this.shopId != null && this.shopId.trim().length() > 0) {
                params.add(new BasicNameValuePair("shop_id", this.shopId));
            }
            if (this.accountId != null && this.accountId.trim().length() > 0) {
                params.add(new BasicNameValuePair("account_id", this.accountId));
            }
            result = httpHelper.postForm("http://mobilec2c.shopapp.example/shopapi/api/platfrom/crm/retailShopController/query", params);
            Logger.logInfo("ShopHelper", "getShopDetailByShopId result=" + result);
            // An empty body or [] skips parsing and reports false with a null message.
            if (result != null && !result.equals("") && !result.equals("[]")) {
                try {
                    JSONObject json = new JSONObject(result);
                    int returnCode = Integer.parseInt(json.getString("return_code"));
                    message = json.getString("return_message");
                    if (returnCode == 1) {
                        // shop_info is required for code 1; if it is absent, getJSONObject throws
                        // before shopDetail is created.
                        JSONObject shopInfo = json.getJSONObject("shop_info");
                        shopDetail = new ShopDetail();
                        // Each of the ten fields is copied only when present, and the JSON key
                        // introduce goes to setIntroduction.
                        if (shopInfo.has("shop_id")) {
                            shopDetail.setShopId(shopInfo.getString("shop_id"));
                        }
                        if (shopInfo.has("shop_name")) {
                            shopDetail.setShopName(shopInfo.getString("shop_name"));
                        }
                        if (shopInfo.has("latitude")) {
                            // If a coordinate fails to parse after shopDetail exists, the catch
                            // leaves a non-null ShopDetail whose result code and message were not
                            // set here.
                            shopDetail.setLatitude(Double.parseDouble(shopInfo.getString("latitude")));
                        }
                        if (shopInfo.has("longitude")) {
                            shopDetail.setLongitude(Double.parseDouble(shopInfo.getString("longitude")));
                        }
                        if (shopInfo.has("address")) {
                            shopDetail.setAddress(shopInfo.getString("address"));
                        }
                        if (shopInfo.has("collect_times")) {
                            // collect_times and favorite_state use getInt, which accepts a number
                            // or a numeric string and throws otherwise.
                            shopDetail.setCollectTimes(shopInfo.getInt("collect_times"));
                        }
                        if (shopInfo.has("favorite_state")) {
                            shopDetail.setFavoriteState(shopInfo.getInt("favorite_state"));
                        }
                        if (shopInfo.has("contact_name")) {
                            shopDetail.setContactName(shopInfo.getString("contact_name"));
                        }
                        if (shopInfo.has("introduce")) {
                            shopDetail.setIntroduction(shopInfo.getString("introduce"));
                        }
                        if (shopInfo.has("logo_path")) {
                            shopDetail.setLogoPath(shopInfo.getString("logo_path"));
                        }
                    }
                    // shopDetail is still null unless return_code was 1; the exception this raises is caught below
                    shopDetail.setResultCode(returnCode);
                    shopDetail.setResultMessage(message);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Success needs a ShopDetail with result code 1.
            if (shopDetail != null) {
                if (shopDetail.getResultCode() == 1) {
                    this.callback.onResult(true, shopDetail, null);
                } else {
                    this.callback.onResult(false, message, null);
                }
            } else {
                this.callback.onResult(false, message, null);
            }
            com.b.a.b.a(this.helper.activity, "SUB_CATEGORY_SUCCESS");
        } catch (Exception e) {
            com.b.a.b.a(this.helper.activity, "SUB_CATEGORY_FAIL");
            e.printStackTrace();
            this.callback.onResult(false, null, null);
        }
    }
}
