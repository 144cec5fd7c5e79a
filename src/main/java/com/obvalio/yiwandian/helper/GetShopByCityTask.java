/*
 * Loads the shops in a named city for a company, with their map coordinates, and delivers them as
 * a ShopMapData through a ResultCallback. The outer ShopMapData carries the result code and
 * message. When the reply sends them, it also holds the city's own latitude and longitude. Its
 * shop list holds one ShopMapData per store entry. run() runs on the thread that
 * ShopApiExecutor.getShopByCityName starts, so the callback is invoked on that worker thread.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.obvalio.yiwandian.bean.ShopMapData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class GetShopByCityTask implements Runnable {
    private final String cityName;
    private final String companyId;
    private final ResultCallback callback;
    final ShopApiExecutor helper;
    private final int pageCount;
    private final int pageNo;

    GetShopByCityTask(final ShopApiExecutor helper, final String companyId, final String cityName, final ResultCallback callback) {
        this.helper = helper;
        this.companyId = companyId;
        this.cityName = cityName;
        // Paging is fixed at page 0 with pageCount 50; the constructor takes no paging arguments.
        this.pageNo = 0;
        this.pageCount = 50;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String result = null;
        String message = null;
        ShopMapData cityShops = null;
        try {
            Activity activity = this.helper.activity;
            HttpHelper httpHelper = new HttpHelper();
            List params = new ArrayList();
            params.add(new BasicNameValuePair("company_id", this.companyId));
            // city_name is omitted when null or blank, so the request then carries only company_id
            // and the paging values.
            if (this.cityName != null && this.cityName.trim().length() > 0) {
                params.add(new BasicNameValuePair("city_name", this.cityName));
            }
            // With the fixed values 0 and 50 this test always passes; pageNo 0 is accepted here
            // because the check is >= 0.
            if (this.pageNo >= 0 && this.pageCount > 0) {
                BasicNameValuePair pageNoParam = new BasicNameValuePair("page_no", String.valueOf(this.pageNo));
                BasicNameValuePair pageCountParam = new BasicNameValuePair("page_count", String.valueOf(this.pageCount));
                params.add(pageNoParam);
                params.add(pageCountParam);
            }
            result = httpHelper.postForm("http://mobilec2c.shopapp.example/shopapi/api/platfrom/crm/retailShopController/queryShopByCityName", params);
            Logger.logInfo("ShopHelper", "getShopByCityName result=" + result);
            ArrayList shops = new ArrayList();
            if (result != null && !result.equals("") && !result.equals("[]")) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Created before return_code is read, so a failure after this line leaves a
                    // non-null cityShops on which setResultCode, setResultMessage and setShops
                    // were not called here.
                    cityShops = new ShopMapData();
                    int returnCode = Integer.parseInt(json.getString("return_code"));
                    message = json.getString("return_message");
                    if (returnCode == 1) {
                        JSONArray jsonShops = json.getJSONArray("store_list");
                        // Coordinates are read as text and parsed with Double.parseDouble, so
                        // "31.2" becomes 31.2 while a non-numeric value throws into the inner
                        // catch.
                        if (json.has("city_latitude")) {
                            cityShops.setCityLatitude(Double.parseDouble(json.getString("city_latitude")));
                        }
                        if (json.has("city_longitude")) {
                            cityShops.setCityLongitude(Double.parseDouble(json.getString("city_longitude")));
                        }
                        int i = 0;
                        for (; i < jsonShops.length(); ++i) {
                            JSONObject jsonShop = (JSONObject) jsonShops.get(i);
                            ShopMapData shop = new ShopMapData();
                            // Every store field is optional, so an entry with none of them still
                            // adds an empty ShopMapData to the list.
                            if (jsonShop.has("shop_id")) {
                                shop.setShopId(jsonShop.getString("shop_id"));
                            }
                            if (jsonShop.has("shop_name")) {
                                shop.setShopName(jsonShop.getString("shop_name"));
                            }

                            if (jsonShop.has("latitude")) {
                                shop.setLatitude(Double.parseDouble(jsonShop.getString("latitude")));
                            }
                            if (jsonShop.has("longitude")) {
                                shop.setLongitude(Double.parseDouble(jsonShop.getString("longitude")));
                            }
                            shops.add(shop);
                        }
                    }
                    // For a code other than 1 the shop list is empty and no city coordinates are
                    // set.
                    cityShops.setResultCode(returnCode);
                    cityShops.setResultMessage(message);
                    cityShops.setShops(shops);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Success needs both a parsed object and result code 1; otherwise the callback gets
            // the server message, or null when the body was empty or unparseable.
            if (cityShops != null) {
                if (cityShops.getResultCode() == 1) {
                    this.callback.onResult(true, cityShops, null);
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
