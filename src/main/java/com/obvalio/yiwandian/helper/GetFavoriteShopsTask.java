/*
 * Fetches one page of a user's favourite shops with a form POST and reports the outcome through a
 * ResultCallback. The constructor captures the request inputs. run() builds the parameter list,
 * posts it and parses the JSON reply into FavoriteShop objects and a result map. It then picks the
 * callback arguments from the map's return_code. A parsed reply with return_code 1 yields
 * onResult(true, map, null), and anything else yields onResult(false, message or null, null).
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.obvalio.yiwandian.bean.FavoriteShop;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class GetFavoriteShopsTask implements Runnable {
    private final String accountId;
    private final ResultCallback callback;
    final PersonCenterHelper helper;
    private final String companyId;
    private final int pageCount;
    private final int pageNo;
    private final int type;

    GetFavoriteShopsTask(final PersonCenterHelper helper, final String companyId, final String accountId,
                         final int pageNo, final int pageCount, final ResultCallback callback) {
        this.helper = helper;
        this.companyId = companyId;
        this.accountId = accountId;
        this.pageNo = pageNo;
        this.pageCount = pageCount;
        // type is fixed at 1 and sent on every request; no constructor argument can change it.
        this.type = 1;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String result;
        String message = null;
        Map<String, Object> resultMap;
        try {
            Activity activity = this.helper.activity;
            HttpHelper httpHelper = new HttpHelper();
            List params = new ArrayList();
            params.add(new BasicNameValuePair("company_id", this.companyId));
            // account_id is left out when null, empty or whitespace only, since "  " trims to
            // length 0.
            if (this.accountId != null && this.accountId.trim().length() > 0) {
                params.add(new BasicNameValuePair("account_id", this.accountId));
            }

            // Paging is sent only when both values are positive. pageNo 0 or pageCount 0 omits
            // both page_no and page_count, while pageNo 2 with pageCount 20 sends page_no=2 and
            // page_count=20.
            if (this.pageNo > 0 && this.pageCount > 0) {
                BasicNameValuePair pageNoParam = new BasicNameValuePair("page_no", String.valueOf(this.pageNo));
                BasicNameValuePair pageCountParam = new BasicNameValuePair("page_count", String.valueOf(this.pageCount));
                params.add(pageNoParam);
                params.add(pageCountParam);
            }

            params.add(new BasicNameValuePair("type", String.valueOf(this.type)));
            result = httpHelper.postForm("http://mobilec2c.shopapp.example/shopapi/api/platfrom/crm/lmdShopController/listShopFavorite", params);
            Logger.logInfo("PersonCenterHelper", "getFavoriteShops result=" + result);
            resultMap = new HashMap<String, Object>();
            ArrayList shops = new ArrayList();
            // An empty body or the literal [] skips parsing, leaving the map empty so the check
            // below reports failure with a null message.
            if (result != null && !result.equals("") && !result.equals("[]")) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getString turns a JSON number into text, so return_code parses whether it
                    // arrives as 1 or "1"; a non-numeric value throws into the inner catch.
                    int returnCode = Integer.parseInt(json.getString("return_code"));
                    message = json.getString("return_message");
                    // Shops are read only for code 1, but the code and message are still recorded
                    // for any other code so the caller gets the server's message.
                    if (returnCode == 1) {
                        JSONArray jsonArrShops = json.getJSONArray("store_list");
                        int i = 0;

                        while (i < jsonArrShops.length()) {
                            // A store entry that is not a JSON object, or lacks shop_id or
                            // shop_name, throws and aborts the whole list; the other four fields
                            // are set only when present.
                            JSONObject jsonObjShop = ((JSONObject) jsonArrShops.get(i));
                            FavoriteShop shopObj = new FavoriteShop();
                            shopObj.setShopId(jsonObjShop.getString("shop_id"));
                            shopObj.setShopName(jsonObjShop.getString("shop_name"));
                            if (jsonObjShop.has("logo_path")) {
                                shopObj.setLogoPath(jsonObjShop.getString("logo_path"));
                            }

                            if (jsonObjShop.has("address")) {
                                shopObj.setAddress(jsonObjShop.getString("address"));
                            }

                            if (jsonObjShop.has("id")) {
                                shopObj.setId(jsonObjShop.getString("id"));
                            }

                            if (jsonObjShop.has("contact")) {
                                shopObj.setContact(jsonObjShop.getString("contact"));
                            }

                            shops.add(shopObj);
                            ++i;
                        }
                    }
                    resultMap.put("return_code", returnCode);
                    resultMap.put("return_message", message);
                    // total_pages and favorite_version are required even when return_code is not
                    // 1, and getInt or getString throws if either is absent.
                    resultMap.put("total_pages", json.getInt("total_pages"));
                    resultMap.put("favorite_version", json.getString("favorite_version"));
                    resultMap.put("favoriteShopsDataList", shops);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Clearing drops any keys already put, so a partial parse always ends as
                    // failure; message keeps whatever was read before the exception.
                    resultMap.clear();
                }
            }
            // A missing return_code means no usable reply was parsed.
            if (!(resultMap.get("return_code") != null)) {
                this.callback.onResult(false, message, null);
            } else if (((Integer) resultMap.get("return_code")).intValue() == 1) {
                this.callback.onResult(true, resultMap, null);
            } else {
                this.callback.onResult(false, message, null);
            }
            // Reached only when nothing above threw; the outer catch passes the FAIL string
            // instead and reports false with a null message.
            com.b.a.b.a(this.helper.activity, "SUB_CATEGORY_SUCCESS");
        } catch (Exception e) {
            com.b.a.b.a(this.helper.activity, "SUB_CATEGORY_FAIL");
            e.printStackTrace();
            this.callback.onResult(false, null, null);
        }
    }
}
