/*
 * Asks the server for the freight charge of a cart delivered to an area, on a background thread.
 * Every goods item of every shop becomes one goods_list entry carrying its shop's company id,
 * price, quantity and source type. On code 1 the reply's shsm_freight is passed to the
 * ResultCallback as a double; otherwise the server message is passed.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FreightTask
  implements Runnable
{
  final ApiHelper helper;
  private final String accountId;
  private final String areaId;
  private final List<ShopGoodsData> shopGoodsList;
  private final ResultCallback callback;

  FreightTask(ApiHelper apiHelper, String accountId, String areaId, List<ShopGoodsData> shopGoodsList, ResultCallback callback)
  {
    this.helper = apiHelper;
    this.accountId = accountId;
    this.areaId = areaId;
    this.shopGoodsList = shopGoodsList;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    try
    {
      Activity activity = this.helper.activity;
      new HttpHelper();
      JSONObject requestObject = new JSONObject();
      requestObject.put("account_id", this.accountId);
      requestObject.put("area_id", this.areaId);
      JSONArray goodsArray = new JSONArray();
      if (this.shopGoodsList != null)
      {
        // Shared across shops so the array has no gaps: shops with 1 and 2 items fill positions 0,
        // 1 and 2.
        int index = 0;
        for (ShopGoodsData shopGoodsData : this.shopGoodsList)
        {
          for (GoodsDetailData goodsData : (List<GoodsDetailData>)shopGoodsData.getGoods())
          {
            JSONObject goodsObject = new JSONObject();
            // company_id comes from the shop, not from the item, unlike the order request, which
            // reads it per item with a fallback.
            goodsObject.put("company_id", shopGoodsData.getCompanyId());
            goodsObject.put("goods_id", goodsData.getGoodsId());
            goodsObject.put("price", goodsData.getSalePrice());
            goodsObject.put("qty", goodsData.getQty());
            goodsObject.put("from_type", goodsData.getFromType());
            goodsArray.put(index, goodsObject);
            index++;
          }
        }
        requestObject.put("goods_list", goodsArray);
      }
      String result = HttpHelper.postJson("http://api.store.example/mall/api/platfrom/freigtContrller/freight", requestObject);
      Logger.logInfo("OrderHelper", "getFreight result==" + result);
      String message = null;
      int returnCode = 0;
      double freight = 0.0D;
      if ((result != null) && (!result.equals("")) && (!result.equals("[]")))
      {
        try
        {
          JSONObject resultObject = new JSONObject(result);
          returnCode = Integer.parseInt(resultObject.getString("return_code"));
          // return_message is required; if it is missing, getString throws before freight is read
          // and the catch turns the reply into a failure.
          message = resultObject.getString("return_message");
          if (returnCode == 1)
            freight = resultObject.getDouble("shsm_freight");
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // Both values are reset, so a code-1 reply without a readable shsm_freight counts as
          // failure rather than as freight 0.
          freight = 0.0D;
          returnCode = 0;
        }
      }
      // freight is boxed to a Double for the callback.
      if (returnCode == 1)
        this.callback.onResult(true, freight, null);
      else
        this.callback.onResult(false, message, null);
      EventTracker.trackEvent(this.helper.activity, "FREIGHT_SUCCESS");
    }
    catch (Exception e)
    {
      // Exceptions from building the request or from the HTTP call report failure with no message.
      EventTracker.trackEvent(this.helper.activity, "FREIGHT_FAIL");
      e.printStackTrace();
      this.callback.onResult(false, null, null);
    }
  }
}
