/*
 * Requests the hot cities for a company and returns them through a ResultCallback as a
 * CategoryNode. The node's children are KeyValue pairs of city id to city name. run() posts
 * company_id, parses the JSON reply and chooses the callback arguments from the node's result
 * code. ShopApiExecutor.getHotCities starts this task on its own thread, so the callback runs on
 * that worker thread.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.obvalio.yiwandian.bean.CategoryNode;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class GetHotCitiesTask implements Runnable {
    final ShopApiExecutor helper;
    private final String companyId;
    private final ResultCallback callback;

    GetHotCitiesTask(final ShopApiExecutor helper, final String companyId, final ResultCallback callback) {
        this.helper = helper;
        this.companyId = companyId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String result = null;
        String message = null;
        CategoryNode hotCities = null;
        try {
            Activity activity = this.helper.activity;
            HttpHelper httpHelper = new HttpHelper();
            List params = new ArrayList();
            params.add(new BasicNameValuePair("company_id", this.companyId));
            result = httpHelper.postForm("http://mobilec2c.shopapp.example/shopapi/api/platfrom/crm/lmdShopController/queryHotCity", params);
            Logger.logInfo("ShopHelper", "getHotCites result=" + result);
            ArrayList cities = new ArrayList();
            // An empty body or [] leaves hotCities null, giving onResult(false, null, null).
            if (result != null && !result.equals("") && !result.equals("[]")) {
                try {
                    JSONObject json = new JSONObject(result);
                    hotCities = new CategoryNode();
                    int returnCode = Integer.parseInt(json.getString("return_code"));
                    message = json.getString("return_message");
                    // Cities are collected only for code 1; any other code yields a node with an
                    // empty child list and that code.
                    if (returnCode == 1) {
                        JSONArray jsonCities = json.getJSONArray("cities");
                        int i = 0;
                        for (; i < jsonCities.length(); ++i) {
                            // An entry that is not a JSON object throws ClassCastException, which
                            // the inner catch swallows along with the rest of the list.
                            JSONObject jsonCity = (JSONObject) jsonCities.get(i);
                            KeyValue city = new KeyValue();
                            // A city missing either field is still added, with that half of the
                            // pair left unset.
                            if (jsonCity.has("city_id")) {
                                city.setKey(jsonCity.getString("city_id"));
                            }
                            if (jsonCity.has("city_name")) {
                                city.setValue(jsonCity.getString("city_name"));
                            }
                            cities.add(city);
                        }
                    }
                    hotCities.setResultCode(returnCode);
                    hotCities.setResultMessage(message);
                    hotCities.setChildren(cities);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Success needs both a node and result code 1; a node with any other code passes the
            // server's return_message instead.
            if (hotCities != null) {
                if (hotCities.getResultCode() == 1) {
                    this.callback.onResult(true, hotCities, null);
                } else {
                    this.callback.onResult(false, message, null);
                }
            } else {
                this.callback.onResult(false, message, null);
            }
            com.b.a.b.a(this.helper.activity, "CATEGORY_SUCCESS");
        } catch (Exception e) {
            com.b.a.b.a(this.helper.activity, "CATEGORY_FAIL");
            e.printStackTrace();
            this.callback.onResult(false, null, null);
        }
    }
}
