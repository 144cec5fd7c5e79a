/*
 * Loads the hot-goods list for one theme on a background thread for HomeLoader and reports through
 * a ResultCallback. The theme id is posted as a form field. On code 1 each goods_list entry
 * becomes a GoodsDetailData, and the callback receives the whole result map holding return_code,
 * return_message and list. Any other outcome passes the server message, or null when the reply was
 * missing or could not be parsed.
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class ThemeHotGoodsTask
  implements Runnable
{
  /**
   * Only its activity is read, for analytics events.
   */
  final HomeLoader loader;
  private final String themeId;
  private final ResultCallback callback;

  ThemeHotGoodsTask(HomeLoader homeLoader, String themeId, ResultCallback callback)
  {
    this.loader = homeLoader;
    this.themeId = themeId;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    try
    {
      Activity activity = this.loader.activity;
      HttpHelper httpHelper = new HttpHelper();
      List params = new ArrayList();
      params.add(new BasicNameValuePair("theme_id", this.themeId));
      String result = httpHelper.postForm("http://api.store.example/mall/api/platfrom/theme/searcheHotGood", params);
      Logger.logInfo("HomeHelper", "getThemeEventHotGoodsInfo result=" + result);
      Map<String, Object> resultMap = new HashMap<String, Object>();
      List<GoodsDetailData> goodsList = new ArrayList<GoodsDetailData>();
      String message = null;
      if ((result != null) && (!result.equals("")) && (!result.equals("[]")))
      {
        try
        {
          JSONObject resultObject = new JSONObject(result);
          int returnCode = Integer.parseInt(resultObject.getString("return_code"));
          message = resultObject.getString("return_message");
          if (returnCode == 1)
          {
            JSONArray goodsArray = resultObject.getJSONArray("goods_list");
            // A missing goods_list or a non-object element throws into the catch and fails the
            // whole reply.
            for (int index = 0; index < goodsArray.length(); index++)
            {
              JSONObject goodsObject = (JSONObject)goodsArray.get(index);
              GoodsDetailData goodsData = new GoodsDetailData();
              // goods_id and goods_name are required for each entry; the other fields are set only
              // when present.
              goodsData.setGoodsId(goodsObject.getString("goods_id"));
              goodsData.setGoodsName(goodsObject.getString("goods_name"));
              if (goodsObject.has("img_path"))
                goodsData.setImagePath(goodsObject.getString("img_path"));
              if (goodsObject.has("market_price"))
                goodsData.setMarketPrice(goodsObject.getDouble("market_price"));
              if (goodsObject.has("sale_price"))
                goodsData.setSalePrice(goodsObject.getDouble("sale_price"));
              if (goodsObject.has("model"))
                goodsData.setModel(goodsObject.getString("model"));
              goodsList.add(goodsData);
            }
          }
          // Filled only after every entry parsed, so a partial list never reaches the callback.
          resultMap.put("return_code", returnCode);
          resultMap.put("return_message", message);
          resultMap.put("list", goodsList);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // Success is read from the map, so an exception anywhere in the parse means failure.
      if ((resultMap.get("return_code") != null) && (((Integer)resultMap.get("return_code")).intValue() == 1))
      {
        this.callback.onResult(true, resultMap, null);
      }
      else
      {
        this.callback.onResult(false, message, null);
        Logger.logDebug("storeapp", "goodsData难道返回有错");
      }
      // Recorded whenever no exception reaches the outer catch, whichever callback branch ran.
      EventTracker.trackEvent(this.loader.activity, "HOME_THEME_HOT_GOODS_SUCCESS");
    }
    catch (Exception e)
    {
      // Exceptions from the HTTP call report failure with no message.
      EventTracker.trackEvent(this.loader.activity, "HOME_THEME_HOT_GOODS_FAIL");
      e.printStackTrace();
      this.callback.onResult(false, null, null);
    }
  }
}
