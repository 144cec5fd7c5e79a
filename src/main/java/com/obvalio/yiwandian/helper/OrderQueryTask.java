/*
 * Asks the server for a page of orders and turns the JSON reply into ShopGoodsData objects, each
 * holding GoodsDetailData items. run builds the request from the account, company, date type, type
 * and optional paging values, then posts it through HttpHelper.postJson. postJson returns the
 * reply text directly, so run blocks for the whole request. A reply code of 1 gives the callback a
 * success map; any other code gives it the message and code as a failure. An exception outside
 * parsing gives false with two nulls.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderQueryTask
  implements Runnable
{
  private final int pageCount;
  private final ResultCallback callback;
  private final int pageNo;
  private final int type;
  private final String dateType;
  private final String companyId;
  private final String accountId;
  /**
   * owner.activity is read when run executes, not at construction, so it is whatever activity the
   * owner holds at that moment.
   */
  final ApiHelper owner;
  
  OrderQueryTask(ApiHelper owner, String accountId, String companyId, String dateType, int type, int pageNo, int pageCount, ResultCallback callback)
  {
    this.owner = owner;
    this.accountId = accountId;
    this.companyId = companyId;
    this.dateType = dateType;
    this.type = type;
    this.pageNo = pageNo;
    this.pageCount = pageCount;
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    try
    {
      Activity localActivity = this.owner.activity;
      new HttpHelper();
      JSONObject json = new JSONObject();
      json.put("account_id", this.accountId);
      json.put("company_id", this.companyId);
      json.put("date_type", this.dateType);
      json.put("type", this.type);
      // Both page values must be non-zero. For example, pageNo 2 with pageCount 0 sends neither
      // key, not just page_no alone.
      if ((this.pageNo != 0) && (this.pageCount != 0))
      {
        json.put("page_no", this.pageNo);
        json.put("page_count", this.pageCount);
      }
      String queryOrderApi = "https://mobileerp.shop.example/erp/api/platfrom/OrderController/findsomaster";
      // A null, empty or "[]" reply skips parsing and leaves code at 0, which is reported as a
      // failure with a null message.
      String queryOrderResult = HttpHelper.postJson(queryOrderApi, json);
      Logger.logInfo("OrderHelper", "queryOrder result==" + queryOrderResult);
      String message = null;
      int code = 0;
      Map map = new HashMap();
      if ((queryOrderResult != null) && (!queryOrderResult.equals("")) && (!queryOrderResult.equals("[]")))
      {
        try
        {
          JSONObject jsonResult = new JSONObject(queryOrderResult);
          // return_code must be present and parse as an integer. Otherwise this throws into the
          // inner catch and the result ends as failure code 0.
          code = Integer.parseInt(jsonResult.getString("return_code"));
          if (jsonResult.has("return_message")) {
            message = jsonResult.getString("return_message");
          }
          int totalPages = 0;
          if (jsonResult.has("total_pages")) {
            totalPages = jsonResult.getInt("total_pages");
          }
          List orders = new ArrayList();
          if (jsonResult.has("so_list"))
          {
            JSONArray jsonSoList = jsonResult.getJSONArray("so_list");
            // Each entry becomes one ShopGoodsData. A key missing from the entry leaves that field
            // at the bean's default, such as the preset company id or an amount of 0.0.
            for (int j = 0; j < jsonSoList.length(); j++)
            {
              ShopGoodsData shopGoodsData = new ShopGoodsData();
              // An entry that is not a JSON object makes this cast throw, and the inner catch
              // turns that into failure code 0.
              JSONObject jsonSo = (JSONObject)jsonSoList.get(j);
              if (jsonSo.has("create_date_str")) {
                shopGoodsData.setCreateDate(jsonSo.getString("create_date_str"));
              }
              if (jsonSo.has("so_no")) {
                shopGoodsData.setOrderNo(jsonSo.getString("so_no"));
              }
              if (jsonSo.has("statename")) {
                shopGoodsData.setStateName(jsonSo.getString("statename"));
              }
              if (jsonSo.has("status")) {
                shopGoodsData.setStatus(jsonSo.getString("status"));
              }
              if (jsonSo.has("total_amount")) {
                shopGoodsData.setTotalAmount(jsonSo.getDouble("total_amount"));
              }
              if (jsonSo.has("order_address")) {
                shopGoodsData.setAddress(jsonSo.getString("order_address"));
              }
              if (jsonSo.has("freight")) {
                shopGoodsData.setFreight(jsonSo.getDouble("freight"));
              }
              if (jsonSo.has("company_id")) {
                shopGoodsData.setCompanyId(jsonSo.getString("company_id"));
              }
              if (jsonSo.has("company_name")) {
                shopGoodsData.setCompanyName(jsonSo.getString("company_name"));
              }
              if (jsonSo.has("from_type")) {
                shopGoodsData.setFromType(jsonSo.getString("from_type"));
              }
              if (jsonSo.has("pay_type"))
              {
                // payment method display names are mapped to payment type codes
                String payType = jsonSo.getString("pay_type");
                // Only these two names are replaced; any other pay_type text, including one
                // already in code form, is stored unchanged.
                if ("支付宝".equals(payType)) {
                  payType = "PT00006";
                } else if ("货到付款".equals(payType)) {
                  payType = "PT00081";
                }
                shopGoodsData.setPayType(payType);
              }
              if (jsonSo.has("goods_list"))
              {
                JSONArray jsonSoGoods = jsonSo.getJSONArray("goods_list");
                // Each order gets a fresh list, so goods from different orders never mix.
                List goodses = new ArrayList();
                for (int k = 0; k < jsonSoGoods.length(); k++)
                {
                  GoodsDetailData goodsDetailData = new GoodsDetailData();
                  JSONObject jsonGoods = (JSONObject)jsonSoGoods.get(k);
                  if (jsonGoods.has("goods_id")) {
                    goodsDetailData.setGoodsId(jsonGoods.getString("goods_id"));
                  }
                  if (jsonGoods.has("goods_name")) {
                    goodsDetailData.setGoodsName(jsonGoods.getString("goods_name"));
                  }
                  // img_path is stored through setImagePath, so later readers of this list find the
                  // image path in getImagePath().
                  if (jsonGoods.has("img_path")) {
                    goodsDetailData.setImagePath(jsonGoods.getString("img_path"));
                  }
                  if (jsonGoods.has("qty")) {
                    goodsDetailData.setQty(jsonGoods.getInt("qty"));
                  }
                  if (jsonGoods.has("unit_price")) {
                    goodsDetailData.setSalePrice(jsonGoods.getDouble("unit_price"));
                  }
                  if (jsonGoods.has("from_type")) {
                    goodsDetailData.setFromType(jsonGoods.getString("from_type"));
                  }
                  goodses.add(goodsDetailData);
                }
                shopGoodsData.setGoods(goodses);
              }
              orders.add(shopGoodsData);
            }
          }
          // The map is filled only after the whole list parses; if parsing throws, the map stays
          // empty and the catch sets code back to 0.
          map.put("code", Integer.valueOf(code));
          map.put("resultMessage", message);
          map.put("total_pages", Integer.valueOf(totalPages));
          map.put("so_list", orders);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          code = 0;
        }
      }
      // Code 1 is reached only after the map has been filled, so success always delivers code,
      // resultMessage, total_pages and so_list, with a null third argument.
      if (code == 1)
      {
        this.callback.onResult(true, map, null);
      }
      else
      {
        // The message may be null here. The code is 0 for an empty or unparseable reply, or the
        // server's own non-1 code otherwise.
        this.callback.onResult(false, message, Integer.valueOf(code));
      }
      // This runs after either callback branch, so a failure reply from the server still comes
      // here instead of going to the outer catch.
      com.b.a.b.a(this.owner.activity, "QUERY_ORDER_SUCCESS");
    }
    catch (Exception e)
    {
      com.b.a.b.a(this.owner.activity, "QUERY_ORDER_FAIL");
      e.printStackTrace();
      // Reached when something outside the inner parse block throws, such as building the request
      // or the HTTP call; the callback then gets false with no message and no code.
      this.callback.onResult(false, null, null);
    }
  }
}
