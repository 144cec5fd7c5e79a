/*
 * Applies a related-events result to ThemesDetailActivity: it hides loading, then either fills the
 * activity's events list and shows it, or shows an error toast.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class ThemesDetailEventsResultRunnable implements Runnable {
	// 是否请求成功
	private final boolean success;
	// 请求返回的数据
	private final Object data;

    final ThemesDetailEventsCallback callback;

    ThemesDetailEventsResultRunnable(ThemesDetailEventsCallback callback, boolean success, Object data) {
		this.callback = callback;
		this.success = success;
		this.data = data;
	}

	@Override
	public final void run() {
		callback.activity.loadingLayout.setVisibility(View.GONE);
		if (success) {
			Logger.logDebug("yiwandian", "getThemeEventsInfo响应成功！");
			// The events list is replaced on every successful result, so earlier events never
			// carry over.
			callback.activity.events = new ArrayList();
			HashMap map = (HashMap) data;
			if ((null != map) && (null != map.get("list"))) {
				List events = (ArrayList) map.get("list");
				if ((null != events) && (events.size() > 0)) {
					Iterator it = events.iterator();
					while (it.hasNext()) {
						EventData event = (EventData) it.next();
						callback.activity.events.add(event);
					}
					// showRelatedEvent is called only for a non-empty list; an empty or missing
					// list leaves events empty and shows nothing more.
					callback.activity.showRelatedEvent();
					return;
				}
			}
		} else {
			// A blank message counts as missing and falls back to the default toast.
			if ((null != data) && (data.toString().length() > 0)) {
				AppUtils.showToast(callback.activity, data.toString());
			} else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
            }
		}
	}

}
