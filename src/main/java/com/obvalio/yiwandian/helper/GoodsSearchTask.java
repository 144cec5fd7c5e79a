/*
 * Searches goods by keyword on a worker thread. It posts an optional company id, keyword and page
 * pair, then parses goods_list into GoodsInfo items. With return_code 1 the callback gets true and
 * a map of return_code, return_message, total_pages and list. Any other code, an empty reply or a
 * parse error gives false with the message or null. Failures record HOME_GOODS_SEARCH_FAIL and a
 * normal finish records HOME_GOODS_SEARCH_SUCCESS.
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

final class GoodsSearchTask implements Runnable {
	  final GoodsHelper helper;
	  private final String companyId;
	  private final String key;
	  private final int pageNo;
	  private final int pageCount;
	  private final ResultCallback callback;
	  
	  /**
	   * Built by GoodsHelper.searchGoods and started on a new thread.
	   */
	  GoodsSearchTask(GoodsHelper helper,String companyId, String key, int pageNo, int pageCount, ResultCallback callback){
		  this.helper = helper;
		  this.companyId = companyId;
		  this.key = key;
		  this.pageNo = pageNo;
		  this.pageCount = pageCount;
		  this.callback = callback;
	  }

  @Override
  public final void run()
  {
    String message = null;
    Map resultMap = null;
    HttpHelper localHttpHelper = null;
    try
    {
      Activity localActivity = this.helper.activity;
       localHttpHelper = new HttpHelper();
      List localList = new ArrayList();
      // company_id is added only when non-null and non-blank after trim.
      if ((this.companyId != null) && (this.companyId.trim().length() > 0))
        localList.add(new BasicNameValuePair("company_id",this.companyId));
      // The keyword follows the same rule, so a blank search sends no key field at all.
      if ((this.key != null) && (this.key.trim().length() > 0))
    	  localList.add(new BasicNameValuePair("key",this.key));
      // page_no and page_count travel together only when both are above zero; for example 3 and 0
      // sends neither.
      if ((this.pageNo > 0) && (this.pageCount > 0))
      {
        BasicNameValuePair pageNoPair = new BasicNameValuePair("page_no", String.valueOf(this.pageNo));
        BasicNameValuePair pageCountPair = new BasicNameValuePair("page_count", String.valueOf(this.pageCount));
        localList.add(pageNoPair);
        localList.add(pageCountPair);
      }
      String response = localHttpHelper.postForm("http://api.store.example/shop/api/platfrom/merchandiseContrller/merchandise", localList);
      Logger.logInfo("GoodsHelper", "getGoods result==" + response);
       resultMap = new HashMap();
       List goodsList = new ArrayList();
      // An empty, null or "[]" reply skips parsing; resultMap stays empty and the callback is told
      // false with a null message.
      if ((response != null) && (!response.equals("")) && (!response.equals("[]")))
      {
        try
        {
          JSONObject localJSONObject = null;
          localJSONObject = new JSONObject(response);
          // The code arrives as a string and is parsed, so "1" becomes 1. A non-numeric code
          // throws into the parse catch.
          int returnCode = Integer.parseInt(localJSONObject.getString("return_code"));
          message = localJSONObject.getString("return_message");
          if (returnCode == 1)
          {
            JSONArray localJSONArray = localJSONObject.getJSONArray("goods_list");
            for (int j = 0; j < localJSONArray.length(); j++)
            {
              // goods_id, goods_name and sale_qty must be present on each item, or the parse fails
              // as a whole; every other field is copied only when present.
              JSONObject goodsObject = (JSONObject)localJSONArray.get(j);
              GoodsInfo goodsInfo = new GoodsInfo();
              goodsInfo.setGoodsId(goodsObject.getString("goods_id"));
              goodsInfo.setGoodsName(goodsObject.getString("goods_name"));
              if (goodsObject.has("img_path"))
                goodsInfo.setImagePath(goodsObject.getString("img_path"));
              if (goodsObject.has("market_price"))
                goodsInfo.setMarketPrice(goodsObject.getDouble("market_price"));
              if (goodsObject.has("sale_price"))
                goodsInfo.setSalePrice(goodsObject.getDouble("sale_price"));
              if (goodsObject.has("model"))
            	  goodsInfo.setModel(goodsObject.getString("model"));
              if (goodsObject.has("company_id"))
            	  goodsInfo.setShopId(goodsObject.getString("company_id"));
              if (goodsObject.has("company_name"))
            	  goodsInfo.setShopName(goodsObject.getString("company_name"));
              if (goodsObject.has("from_type"))
            	  goodsInfo.setFromType(goodsObject.getString("from_type"));
              goodsInfo.setSaleCount(goodsObject.getInt("sale_qty"));
              goodsList.add(goodsInfo);
            }
          }
          // return_code is stored before total_pages is read, so a missing total_pages would leave
          // a code of 1 behind without the clear in the catch.
          resultMap.put("return_code",returnCode);
          resultMap.put("return_message",message);
          resultMap.put("total_pages",localJSONObject.getInt("total_pages"));
          resultMap.put("list", goodsList);
        }
        catch (Exception parseException)
        {
          parseException.printStackTrace();
          // After clearing, the check below finds no return_code and reports false, passing
          // return_message if it had already been read.
          resultMap.clear();
        }
      }
    }
    catch (Exception requestException)
    {
      // Reached when building or posting the request throws; the callback gets false with no data
      // and the later steps are skipped.
      EventTracker.track(this.helper.activity, "HOME_GOODS_SEARCH_FAIL");
      requestException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
    try
    {
      // return_code is an autoboxed Integer from the put above, so the cast holds for any parsed
      // reply.
      if ((resultMap.get("return_code") != null) && (((Integer)resultMap.get("return_code")).intValue() == 1))
      {
        // The callback runs on this background thread, so UI work inside it must be posted to the
        // main thread.
        this.callback.onResult(true, resultMap, null);
      }
      else
      {
        this.callback.onResult(false, message, null);
      }
    }
    catch (Exception callbackException)
    {
      EventTracker.track(this.helper.activity, "HOME_GOODS_SEARCH_FAIL");
      callbackException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
    try
    {
      // Recorded only after onResult returned normally, on either branch.
      EventTracker.track(this.helper.activity, "HOME_GOODS_SEARCH_SUCCESS");
      return;
    }
    catch (Exception trackException)
    {
      EventTracker.track(this.helper.activity, "HOME_GOODS_SEARCH_FAIL");
      trackException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
  }
}
