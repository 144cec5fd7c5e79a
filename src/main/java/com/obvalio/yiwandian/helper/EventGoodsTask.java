/*
 * Loads the goods of one sale campaign on a worker thread. It posts the campaign id, parses
 * goods_list into GoodsInfo items, and hands the result to the callback. A return_code of 1 yields
 * onResult(true, map), where the map holds return_code, return_message and list. Every other
 * outcome yields onResult(false, message or null). Failures record EVENT_CENTER_GOODS_FAIL, and a
 * normal finish records EVENT_CENTER_GOODS_SUCCESS.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.event.EventTracker;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class  EventGoodsTask implements Runnable {
	  final EventHelper helper;
	  private final String onsaleId;
	  private final  ResultCallback callback;
	  
	  /**
	   * Built by EventHelper.getEventGoods and run on its own thread.
	   */
	  EventGoodsTask(EventHelper helper,String onsaleId,  ResultCallback callback){
		  this.helper = helper;
		  this.onsaleId = onsaleId;
		  this.callback = callback;
	  }

  @Override
  public final void run()
  {
    String message = null;
    Map resultMap = null;
    try
    {
      Activity localActivity = this.helper.activity;
      HttpHelper localHttpHelper = new HttpHelper();
      List localList = new ArrayList();
      // onsale_id is the only form field and, unlike the other tasks' filters, it is added without
      // a blank check.
      localList.add(new BasicNameValuePair("onsale_id",this.onsaleId));
      String response = localHttpHelper.postForm("http://api.store.example/shop/api/platfrom/theme/searcheCampaignGood", localList);
      Logger.logInfo("HomeHelper", "getEventGoodsInfo result=" + response);
       resultMap = new HashMap();
       List goodsList = new ArrayList();
      // null, "" and "[]" replies leave resultMap empty, so the callback is told false with a null
      // message.
      if ((response != null) && (!response.equals("")) && (!response.equals("[]")))
      {
        try
        {
          JSONObject localJSONObject = null;
          localJSONObject = new JSONObject(response);
          int returnCode = Integer.parseInt(localJSONObject.getString("return_code"));
          message = localJSONObject.getString("return_message");
          if (returnCode == 1)
          {
        		  // Items are only read when return_code is 1; any other code still stores the
        		  // code and message with an empty list.
        		  JSONArray localJSONArray = localJSONObject.getJSONArray("goods_list");
            for (int j = 0; j < localJSONArray.length(); j++)
            {
              // goods_id and goods_name must exist on every item. The item's onsale_price is
              // stored as the sale price, and img_path and market_price are optional.
              JSONObject goodsObject = (JSONObject)localJSONArray.get(j);
              GoodsInfo goodsInfo = new GoodsInfo();
              goodsInfo.setGoodsId(goodsObject.getString("goods_id"));
              goodsInfo.setGoodsName(goodsObject.getString("goods_name"));
              if (goodsObject.has("img_path"))
                goodsInfo.setImagePath(goodsObject.getString("img_path"));
              if (goodsObject.has("market_price")){
                goodsInfo.setMarketPrice(goodsObject.getDouble("market_price"));
              }
              if (goodsObject.has("onsale_price"))
                 goodsInfo.setSalePrice(goodsObject.getDouble("onsale_price"));
              goodsList.add(goodsInfo);
            }
          }
          // Stored last, so an exception anywhere in parsing leaves the map without return_code
          // and the result counts as failure.
          resultMap.put("return_code", returnCode);
          resultMap.put("return_message", message);
          resultMap.put("list", goodsList);
        }
        catch (Exception parseException)
        {
          parseException.printStackTrace();
        }
      }
    }
    catch (Exception requestException)
    {
      // The request or its setup failed; the callback hears false once and the rest is skipped.
      EventTracker.track(this.helper.activity, "EVENT_CENTER_GOODS_FAIL");
      requestException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
    try
    {
      if ((resultMap.get("return_code") != null) && (((Integer)resultMap.get("return_code")).intValue() == 1))
      {
        // The callback is invoked on this background thread.
        this.callback.onResult(true, resultMap, null);
      }
      else
      {
        this.callback.onResult(false, message, null);
        Logger.logDebug("storeapp", "getEventGoodsInfo难道返回有错");
      }
    }
    catch (Exception callbackException)
    {
      EventTracker.track(this.helper.activity, "EVENT_CENTER_GOODS_FAIL");
      callbackException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
    try
    {
      // Success is tracked only once the callback has returned without throwing.
      EventTracker.track(this.helper.activity, "EVENT_CENTER_GOODS_SUCCESS");
      return;
    }
    catch (Exception trackException)
    {
      EventTracker.track(this.helper.activity, "EVENT_CENTER_GOODS_FAIL");
      trackException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
  }
}
