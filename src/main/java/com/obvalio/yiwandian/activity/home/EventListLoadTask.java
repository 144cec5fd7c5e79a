/*
 * Applies the result of a home event-list request to HomeActivity, reached through the callback's
 * activity field. On success it copies the "list" entry of the result map into the activity's
 * bannerEvents, records its size in bannerPosition, and then either shows the banner flow or falls
 * back to a placeholder background. On failure it shows the result's text as a toast, or a generic
 * message when there is none.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加载活动列表的处理类
 */
final class EventListLoadTask implements Runnable
{
    final HomeEventListCallback owner;
    /**
     * Tells whether result holds the data map or an error message.
     */
    private final boolean success;
    private final Object result;

    EventListLoadTask(HomeEventListCallback callback, boolean success, Object result)
    {
        this.owner = callback;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run()
    {
    	// The loading layout is hidden before either branch runs, so it disappears whether the
    	// request succeeded or failed.
    	owner.activity.loadingLayout.setVisibility(View.GONE);

        if (this.success)
        {
            Logger.logDebug("youpinhui", "getEventCenterListInfo成功返回");

            // The cast assumes a successful result is a map from "list" to events; any other type
            // throws a ClassCastException here.
            HashMap<String, List<EventData>> map = (HashMap<String, List<EventData>>) this.result;
            if (map != null && map.get("list") != null)
            {
                List<EventData> list = (ArrayList<EventData>) map.get("list");
                // An empty list leaves bannerEvents and bannerPosition as they were, so the check
                // below then falls back to whatever an earlier load stored.
                if (list != null && list.size() > 0)
                {
                    // A fresh list replaces the old one, so events from an earlier load never mix
                    // with new ones.
                    owner.activity.bannerEvents = new ArrayList<EventData>();
                    for(EventData memberData:list) {
                    	owner.activity.bannerEvents.add(memberData);
                    }
                    // Set to the event count, e.g. 4 events gives 4; the check below treats any
                    // value above 0 as having banners to show.
                    owner.activity.bannerPosition = owner.activity.bannerEvents.size();
                }

                if(owner.activity.bannerEvents != null && owner.activity.bannerPosition > 0){
                	owner.activity.showAdFlow(owner.activity.bannerEvents);
                }else{
                	// With no events the banner area shows only the placeholder drawable.
                	owner.activity.bannerLayout.setBackgroundResource(R.drawable.load_banner);
                }
            }

        }
        else
        {
            // An empty or null message falls back to the fixed message below.
            if (this.result != null && this.result.toString().length() > 0)
            {
            	AppUtils.showToast(owner.activity, this.result.toString());
            }
            else
            {
            	AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
            }
        }
    }
}
