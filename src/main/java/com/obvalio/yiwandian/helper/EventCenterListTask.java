/*
 * Fetches one page of sale events for a company on a worker thread. It posts optional form fields,
 * parses the JSON reply into EventData items, and reports through the callback. A reply whose
 * return_code is 1 gives onResult(true, map), where the map holds return_code, return_message and
 * list; any other outcome gives onResult(false, message or null). A failure while posting, or an
 * exception from the callback, records EVENT_CENTER_LIST_FAIL, and a normal finish records
 * EVENT_CENTER_LIST_SUCCESS.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.analytics.event.EventTracker;
import com.obvalio.yiwandian.bean.EventData;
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

final class  EventCenterListTask implements Runnable {
	  /**
	   * Owner whose activity field is handed to EventTracker.
	   */
	  final EventHelper helper;
	  private final String companyId;
	  private final int pageNo;
	  private final int pageCount;
	  private final ResultCallback callback;
	  
	  /**
	   * Holds the arguments for one run; EventHelper creates it and starts it on a new thread.
	   */
	  EventCenterListTask(EventHelper helper,String companyId, int pageNo, int pageCount, ResultCallback callback){
		  this.helper = helper;
		  this.companyId = companyId;
		  this.pageNo = pageNo;
		  this.pageCount = pageCount;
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
      // company_id is sent only when it is non-null and not blank after trim, so "  " sends no
      // company filter.
      if ((this.companyId != null) && (this.companyId.trim().length() > 0))
        localList.add(new BasicNameValuePair("company_id",this.companyId));
      // Paging is sent only as a pair: pageNo 2 with pageCount 10 sends both, while pageNo 2 with
      // pageCount 0 sends neither.
      if ((this.pageNo > 0) && (this.pageCount > 0))
      {
        BasicNameValuePair pageNoPair = new BasicNameValuePair("page_no", String.valueOf(this.pageNo));
        BasicNameValuePair pageCountPair = new BasicNameValuePair("page_count", String.valueOf(this.pageCount));
        localList.add(pageNoPair);
        localList.add(pageCountPair);
      }
      String response = localHttpHelper.postForm("http://api.store.example/shop/api/platfrom/saleCampaignContrller/findsaleCampaign", localList);
      Logger.logInfo("EventHelper", "getEventCenterListInfo result=" + response);
       resultMap = new HashMap();
       List eventList = new ArrayList();
      // A null, empty or "[]" reply skips parsing and leaves resultMap empty. That reaches the
      // callback as failure with a null message.
      if ((response != null) && (!response.equals("")) && (!response.equals("[]")))
      {
        try
        {
          JSONObject localJSONObject = null;
          localJSONObject = new JSONObject(response);
          // return_code is read as a string and parsed, so "1" becomes 1; a non-numeric value
          // throws and lands in the parse catch below.
          int returnCode = Integer.parseInt(localJSONObject.getString("return_code"));
          message = localJSONObject.getString("return_message");
          if (returnCode == 1)
          {
            JSONArray localJSONArray = localJSONObject.getJSONArray("events_list");
            // event_id and title are required on each item and throw if absent; img_path and
            // end_time are optional.
            for (int j = 0; j < localJSONArray.length(); j++)
            {
              JSONObject eventObject = (JSONObject)localJSONArray.get(j);
              EventData  event = new EventData();
              event.setEventId(eventObject.getString("event_id"));
              event.setTitle(eventObject.getString("title"));
              if (eventObject.has("img_path"))
                event.setImagePath(eventObject.getString("img_path"));
              if (eventObject.has("end_time"))
                event.setEndTime(eventObject.getString("end_time"));
              eventList.add(event);
            }
          }
          // These entries are added only after the whole reply has parsed, so a parse failure
          // leaves the map empty and the callback reports failure.
          resultMap.put("return_code",returnCode);
          resultMap.put("return_message",message);
          resultMap.put("list", eventList);
        }
        catch (Exception parseException)
        {
          // If return_message was read before the failure, it still becomes the failure message
          // passed to the callback.
          parseException.printStackTrace();
        }
      }
    }
    catch (Exception requestException)
    {
      // Reached when building or posting the request throws; the callback gets false with no data,
      // and the later steps are skipped.
      EventTracker.track(this.helper.activity, "EVENT_CENTER_LIST_FAIL");
      requestException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
    try
    {
      // The check relies on return_code having been stored as an autoboxed Integer by the put
      // above.
      if ((resultMap.get("return_code") != null) && (((Integer)resultMap.get("return_code")).intValue() == 1))
      {
        // onResult runs on this worker thread, not the UI thread, so a callback that touches views
        // must post to the main thread itself.
        this.callback.onResult(true, resultMap, null);
      }
      else
      {
        this.callback.onResult(false, message, null);
        Logger.logDebug("storeapp", "eventsInfoData难道返回有错");
      }
    }
    catch (Exception callbackException)
    {
      EventTracker.track(this.helper.activity, "EVENT_CENTER_LIST_FAIL");
      callbackException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
    try
    {
      // Reached only after onResult returned without throwing, whichever branch ran.
      EventTracker.track(this.helper.activity, "EVENT_CENTER_LIST_SUCCESS");
      return;
    }
    catch (Exception trackException)
    {
      EventTracker.track(this.helper.activity, "EVENT_CENTER_LIST_FAIL");
      trackException.printStackTrace();
      this.callback.onResult(false, null, null);
      return;
    }
  }
}
