/*
 * Creates or updates a saved delivery address on a background thread and reports the result
 * through a ResultCallback. The company and account ids are posted only when non-blank. When an
 * address is given, its fields are added to the form, and address_id is added only when the
 * address already has a non-blank one. On code 1 the callback receives the address_id returned in
 * the reply; otherwise it gets the server message.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.http.HttpHelper;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class SaveAddressTask
  implements Runnable
{
  final ApiHelper helper;
  private final String companyId;
  private final String accountId;
  private final AccountAddressData address;
  private final ResultCallback callback;

  SaveAddressTask(ApiHelper apiHelper, String companyId, String accountId, AccountAddressData address, ResultCallback callback)
  {
    this.helper = apiHelper;
    this.companyId = companyId;
    this.accountId = accountId;
    this.address = address;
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
      if ((this.companyId != null) && (this.companyId.trim().length() > 0))
        params.add(new BasicNameValuePair("company_id", this.companyId));
      if ((this.accountId != null) && (this.accountId.trim().length() > 0))
        params.add(new BasicNameValuePair("account_id", this.accountId));
      // A null address sends only the ids.
      if (this.address != null)
      {
        if ((this.address.getAddressId() != null) && (this.address.getAddressId().trim().length() > 0))
          params.add(new BasicNameValuePair("address_id", this.address.getAddressId()));
        // The county id is sent as area_id; the province and city ids are not sent.
        params.add(new BasicNameValuePair("area_id", this.address.getCountyId()));
        params.add(new BasicNameValuePair("address", this.address.getAddress()));
        params.add(new BasicNameValuePair("phone", this.address.getPhone()));
        params.add(new BasicNameValuePair("receiver", this.address.getReceiver()));
        params.add(new BasicNameValuePair("is_default", this.address.getIsDefault()));
      }
      String result = httpHelper.postForm("http://api.store.example/mall/api/platfrom/custAddr/saveUpdate", params);
      Logger.logInfo("OrderHelper", "saveAccountAddress result==" + result);
      int returnCode = 0;
      String message = null;
      // Stays null if a code-1 reply lacks address_id, since getString then throws after
      // returnCode is set, and success is reported with a null id.
      String addressId = null;
      if ((result != null) && (!result.equals("")) && (!result.equals("[]")))
      {
        try
        {
          JSONObject resultObject = new JSONObject(result);
          returnCode = Integer.parseInt(resultObject.getString("return_code"));
          message = resultObject.getString("return_message");
          if (returnCode == 1)
            addressId = resultObject.getString("address_id");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (returnCode == 1)
        this.callback.onResult(true, addressId, null);
      else
        this.callback.onResult(false, message, null);
      // Recorded whenever no exception reaches the outer catch, whichever callback branch ran.
      EventTracker.trackEvent(this.helper.activity, "UPDATE_ACCOUNT_ADDRESS_SUCCESS");
    }
    catch (Exception e)
    {
      // Exceptions from the HTTP call report failure with no message.
      EventTracker.trackEvent(this.helper.activity, "UPDATE_ACCOUNT_ADDRESS_FAIL");
      e.printStackTrace();
      this.callback.onResult(false, null, null);
    }
  }
}
