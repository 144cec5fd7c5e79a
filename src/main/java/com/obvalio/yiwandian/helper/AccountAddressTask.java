/*
 * Fetches an account's saved delivery addresses on a background thread started by ApiHelper and
 * reports them once through a ResultCallback. The company and account ids are posted as optional
 * form fields. The JSON reply is parsed into AccountAddressData objects. A local map records the
 * return code only after the whole reply has parsed, and the final success check reads that map,
 * so a reply that fails to parse counts as a failure.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.agent.EventTracker;
import com.obvalio.yiwandian.bean.AccountAddressData;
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

final class AccountAddressTask
  implements Runnable
{
  /**
   * Owning helper; only its activity is read, and that is for analytics events.
   */
  final ApiHelper helper;
  private final String companyId;
  private final String accountId;
  private final ResultCallback callback;

  AccountAddressTask(ApiHelper apiHelper, String companyId, String accountId, ResultCallback callback)
  {
    this.helper = apiHelper;
    this.companyId = companyId;
    this.accountId = accountId;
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
      // Blank or whitespace-only ids are left out of the form rather than sent empty, so a null
      // companyId with accountId "42" posts only account_id=42.
      if ((this.companyId != null) && (this.companyId.trim().length() > 0))
        params.add(new BasicNameValuePair("company_id", this.companyId));
      if ((this.accountId != null) && (this.accountId.trim().length() > 0))
        params.add(new BasicNameValuePair("account_id", this.accountId));
      String result = httpHelper.postForm("http://api.store.example/mall/api/platfrom/custAddr/selectByAccountId", params);
      Logger.logInfo("OrderHelper", "getAccountAddress result==" + result);
      Map<String, Object> resultMap = new HashMap<String, Object>();
      List<AccountAddressData> addressList = new ArrayList<AccountAddressData>();
      String message = null;
      // An empty body or a bare "[]" is treated like no reply: resultMap stays empty and the
      // callback below reports failure with a null message.
      if ((result != null) && (!result.equals("")) && (!result.equals("[]")))
      {
        try
        {
          JSONObject resultObject = new JSONObject(result);
          // return_code arrives as a string and is parsed to int; a non-numeric value throws into
          // the inner catch, leaving resultMap without a return_code.
          int returnCode = Integer.parseInt(resultObject.getString("return_code"));
          message = resultObject.getString("return_message");
          if (returnCode == 1)
          {
            JSONArray addressArray = resultObject.getJSONArray("address_list");
            if ((addressArray != null) && (addressArray.length() > 0))
            {
              for (int index = 0; index < addressArray.length(); index++)
              {
                JSONObject addressObject;
                // An element that is not a JSON object fails the cast and is skipped instead of
                // aborting the whole list.
                try
                {
                  addressObject = (JSONObject)addressArray.get(index);
                }
                catch (Exception e)
                {
                  addressObject = null;
                }
                if (addressObject != null)
                {
                  AccountAddressData addressData = new AccountAddressData();
                  // address_id is required; if it is absent, getString throws, and the whole reply
                  // is reported as failure even if earlier entries parsed, while the other fields
                  // are left unset when missing.
                  addressData.setAddressId(addressObject.getString("address_id"));
                  if (addressObject.has("receiver"))
                    addressData.setReceiver(addressObject.getString("receiver"));
                  if (addressObject.has("phone"))
                    addressData.setPhone(addressObject.getString("phone"));
                  if (addressObject.has("address"))
                    addressData.setAddress(addressObject.getString("address"));
                  if (addressObject.has("provinceid"))
                    addressData.setProvinceId(addressObject.getString("provinceid"));
                  if (addressObject.has("cityid"))
                    addressData.setCityId(addressObject.getString("cityid"));
                  if (addressObject.has("countyid"))
                    addressData.setCountyId(addressObject.getString("countyid"));
                  if (addressObject.has("is_default"))
                    addressData.setIsDefault(addressObject.getString("is_default"));
                  addressList.add(addressData);
                }
              }
            }
          }
          // These puts run only after the loop finishes, so any parse error above leaves the map
          // empty.
          resultMap.put("return_code", returnCode);
          resultMap.put("return_message", message);
          resultMap.put("list", addressList);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // Only a fully parsed reply with code 1 passes the list; any other case passes
      // return_message, which is null if parsing failed before it was read.
      if ((resultMap.get("return_code") != null) && (((Integer)resultMap.get("return_code")).intValue() == 1))
        this.callback.onResult(true, addressList, null);
      else
        this.callback.onResult(false, message, null);
      // Recorded whenever no exception reaches the outer catch, whichever callback branch ran.
      EventTracker.trackEvent(this.helper.activity, "ACCOUNT_ADDRESS_SUCCESS");
    }
    catch (Exception e)
    {
      // Errors outside the inner parse, such as from the HTTP call, report failure with no
      // message.
      EventTracker.trackEvent(this.helper.activity, "ACCOUNT_ADDRESS_FAIL");
      e.printStackTrace();
      this.callback.onResult(false, null, null);
    }
  }
}
