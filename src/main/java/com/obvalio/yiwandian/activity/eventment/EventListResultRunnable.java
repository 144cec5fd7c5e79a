/*
 * Applies an event list reply on the handler thread. It hides the loading view, and on success it
 * rebuilds the activity's events from the reply's "list" entry, toggles the empty-list view and
 * draws the rows; on failure it shows a toast.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

final class EventListResultRunnable implements Runnable {

	final EventListCallback owner;

	private final boolean success;
	private final Object data;

	EventListResultRunnable(EventListCallback callback, boolean success, Object data) {
		super();
		owner = callback;
		this.success = success;
		this.data = data;
	}

	@Override
	public final void run() {
		owner.activity.loadingLayout.setVisibility(View.GONE);
		if (success) {
			Logger.logDebug("yiwandian", "getEventCenterListInfo响应成功！");

			// This is reset even when the reply has no list, so events becomes empty but non-null
			// and EventsActivity.onResume will load again.
			owner.activity.events = new ArrayList();

			HashMap<String,ArrayList<EventData>> dataMap = (HashMap<String,ArrayList<EventData>>)data;
			// When the list is present but empty, showEvents still runs and adds no rows. A null
			// map or list skips both the empty-list view and drawing.
			if (dataMap != null && dataMap.get("list") != null) {
				ArrayList<EventData> pageEvents = dataMap.get("list");
				if (pageEvents != null && pageEvents.size() > 0) {
					owner.activity.findViewById(R.id.rl_no_events).setVisibility(View.GONE);
					for (EventData memberData : pageEvents) {
						owner.activity.events.add(memberData);
					}
				} else {
					owner.activity.findViewById(R.id.rl_no_events).setVisibility(View.VISIBLE);
				}

				// 显示
				owner.activity.showEvents();
			}
		} else {
			if (data != null && data.toString().length() > 0)

				AppUtils.showToast(owner.activity, data.toString());
			else
				AppUtils.showToast(owner.activity,	"获取数据失败，请稍后继续");
		}
	}

}
