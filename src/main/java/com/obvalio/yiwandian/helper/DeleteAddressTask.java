/*
 * Deletes one saved address by id on a background thread and reports through a ResultCallback:
 * true with no value on code 1, otherwise false with the server message.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class DeleteAddressTask
  implements Runnable
{
  final ApiHelper helper;
  private final String addressId;
  private final ResultCallback callback;

  DeleteAddressTask(ApiHelper apiHelper, String addressId, ResultCallback callback)
  {
    this.helper = apiHelper;
    this.addressId = addressId;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    try
    {
      Activity activity = this.helper.activity;
      HttpHelper httpHelper = new HttpHelper();
      List params = new ArrayList();
      // address_id is always added, even when null, unlike the optional ids in the list and save
      // tasks.
      params.add(new BasicNameValuePair("address_id", this.addressId));
      String result = httpHelper.postForm("http://api.store.example/mall/api/platfrom/custAddr/deleteCustAddr", params);
      Logger.logInfo("OrderHelper", "deleteAccountAddress result==" + result);
      // Starts at 0 so an empty or "[]" reply is reported as failure.
      int returnCode = 0;
      String message = null;
      if ((result != null) && (!result.equals("")) && (!result.equals("[]")))
      {
        try
        {
          JSONObject resultObject = new JSONObject(result);
          returnCode = Integer.parseInt(resultObject.getString("return_code"));
          message = resultObject.getString("return_message");
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // Keeps the failure message null after a parse error.
          message = null;
        }
      }
      if (returnCode == 1)
        this.callback.onResult(true, null, null);
      else
        this.callback.onResult(false, message, null);
      // Recorded whenever no exception reaches the outer catch, whether or not the delete returned
      // code 1.
      EventTracker.trackEvent(this.helper.activity, "DELETE_ACCOUNT_ADDRESS_SUCCESS");
    }
    catch (Exception e)
    {
      // Exceptions from the HTTP call report failure with no message.
      EventTracker.trackEvent(this.helper.activity, "DELETE_ACCOUNT_ADDRESS_FAIL");
      e.printStackTrace();
      this.callback.onResult(false, null, null);
    }
  }
}
