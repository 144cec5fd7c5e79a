/*
 * Submits a new order on a background thread and reports the outcome through a ResultCallback.
 * Every goods item across all shops in the list is flattened into one JSON goods_list. That list
 * is posted with the account, freight, payment, address and invoice fields. On code 1 the callback
 * gets the returned batch_no. Otherwise it gets the server message, with the numeric return code
 * as the third argument; 0 there means no usable reply was parsed.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AddOrderTask
  implements Runnable
{
  final ApiHelper helper;
  private final String accountId;
  private final double freight;
  private final String payTypeId;
  private final String addressId;
  private final String needInvoice;
  private final String invoiceHeader;
  private final String remark;
  private final List<ShopGoodsData> shopGoodsList;
  private final ResultCallback callback;

  AddOrderTask(ApiHelper apiHelper, String accountId, double freight, String payTypeId, String addressId, String needInvoice, String invoiceHeader, List<ShopGoodsData> shopGoodsList, ResultCallback callback)
  {
    this.helper = apiHelper;
    this.accountId = accountId;
    this.freight = freight;
    this.payTypeId = payTypeId;
    this.addressId = addressId;
    this.needInvoice = needInvoice;
    this.invoiceHeader = invoiceHeader;
    // remark is not a constructor argument and is always null here; putting null into a JSONObject
    // removes the key, so no remark field is sent.
    this.remark = null;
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
      requestObject.put("freight", this.freight);
      requestObject.put("pay_type_id", this.payTypeId);
      requestObject.put("address_id", this.addressId);
      requestObject.put("is_need_invoice", this.needInvoice);
      requestObject.put("invoice_header", this.invoiceHeader);
      requestObject.put("remark", this.remark);
      JSONArray goodsArray = new JSONArray();
      // With a null list, goods_list is left out of the request rather than sent empty.
      if (this.shopGoodsList != null)
      {
        Iterator<ShopGoodsData> shopIterator = this.shopGoodsList.iterator();
        // index runs across all shops, so two shops with 2 and 3 items fill array positions 0 to 4
        // without gaps.
        int index = 0;
        while (shopIterator.hasNext())
        {
          // A shop whose goods list is null throws here and lands in the outer catch as a failure.
          for (GoodsDetailData goodsData : (List<GoodsDetailData>)shopIterator.next().getGoods())
          {
            JSONObject goodsObject = new JSONObject();
            // goods without their own company id fall back to the default company
            goodsObject.put("company_id", goodsData.getCompanyId() != null ? goodsData.getCompanyId() : "0017");
            goodsObject.put("goods_id", goodsData.getGoodsId());
            goodsObject.put("sale_price", goodsData.getSalePrice());
            goodsObject.put("sale_qty", goodsData.getQty());
            goodsObject.put("img_path", goodsData.getImagePath());
            goodsObject.put("onsale_id", goodsData.getOnsaleId());
            goodsObject.put("onsale_type", goodsData.getOnsaleType());
            goodsObject.put("from_type", goodsData.getFromType());
            goodsArray.put(index, goodsObject);
            index++;
          }
        }
        requestObject.put("goods_list", goodsArray);
      }
      String result = HttpHelper.postJson("http://api.store.example/mall/api/platfrom/OrderController/createOrder", requestObject);
      Logger.logInfo("OrderHelper", "addOrder result==" + result);
      // Starts at 0 so an empty, "[]" or unparseable reply falls into the failure branch.
      int returnCode = 0;
      String message = null;
      String batchNo = null;
      if ((result != null) && (!result.equals("")) && (!result.equals("[]")))
      {
        try
        {
          JSONObject resultObject = new JSONObject(result);
          returnCode = Integer.parseInt(resultObject.getString("return_code"));
          // return_message is optional in this reply; when absent, the failure callback gets a
          // null message.
          message = resultObject.has("return_message") ? resultObject.getString("return_message") : null;
          if (returnCode == 1)
            batchNo = resultObject.getString("batch_no");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // On failure the return code is passed as the third argument, so callers can tell a server
      // code from 0, meaning no parsed reply.
      if (returnCode == 1)
        this.callback.onResult(true, batchNo, null);
      else
        this.callback.onResult(false, message, returnCode);
      EventTracker.trackEvent(this.helper.activity, "ADD_ORDER_SUCCESS");
    }
    catch (Exception e)
    {
      // Exceptions from building the request or from the HTTP call report failure with both values
      // null.
      EventTracker.trackEvent(this.helper.activity, "ADD_ORDER_FAIL");
      e.printStackTrace();
      this.callback.onResult(false, null, null);
    }
  }
}
