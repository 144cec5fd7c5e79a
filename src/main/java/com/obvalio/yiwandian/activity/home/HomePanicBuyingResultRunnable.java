/*
 * Applies the panic-buying response on the handler's thread. It rebuilds goodsPool, and when at
 * least three goods arrive it shows the section, takes the earliest end time, starts a countdown
 * timer and loads recommendations. With fewer goods the section is hidden, and a failure shows a
 * toast instead.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class HomePanicBuyingResultRunnable
	implements Runnable
{
	final HomePanicBuyingCallback callback;
	private final Object data;
	private final boolean success;
	
	HomePanicBuyingResultRunnable(HomePanicBuyingCallback callback, boolean success, Object data) {
		super();
		this.callback = callback;
		this.success = success;
		this.data = data;
	}

	public final void run()
	{
		// Loading is hidden and the scroll view shown before the success check, so the page
		// appears even when the request fails.
		callback.activity.loadingLayout.setVisibility(View.GONE);
		callback.activity.scrollView.setVisibility(View.VISIBLE);
		if(success){
			Logger.logDebug("shopapp", "panicBuyingGoods\u54CD\u5E94\u6210\u529F\uFF01");
			callback.activity.goodsPool = new ArrayList();
			HashMap map = (HashMap)data;
			// A successful response without a list skips everything below, leaving the section's
			// visibility and any running timer as they were.
			if(map != null && map.get("list") != null){
				ArrayList list = (ArrayList)map.get("list");
				if(list != null && list.size() > 0){
					GoodsInfo goodsinfo;
					for(Iterator iterator = list.iterator(); iterator.hasNext(); callback.activity.goodsPool.add(goodsinfo)){
						goodsinfo = (GoodsInfo)iterator.next();
					}
				}
				map.get("total_pages");
				Logger.logDebug("shopapp", "\u9650\u65F6\u62A2\u8D2D\u6570\u7EC4\u5927\u5C0F:" + callback.activity.goodsPool.size());
				if(callback.activity.goodsPool != null && callback.activity.goodsPool.size() >= 3){
					callback.activity.panicBuyingContent.setVisibility(View.VISIBLE);
					// The start is the device's current time, so the countdown is measured from
					// when this response is applied.
					callback.activity.panicBuyingStartTime = System.currentTimeMillis();
					// keep the earliest end time among the goods
					for(int i=0;i<callback.activity.goodsPool.size();i++){
						if(i==0){
							// panicBuyingEndTime holds an absolute end time taken from each item's
							// title, not a duration. For example, ends of 10:00, 09:30 and 11:00
							// leave 09:30.
							callback.activity.panicBuyingEndTime = AppUtils.parseTimeMillis(((GoodsInfo)callback.activity.goodsPool.get(i)).getEndTime());
						} else if(callback.activity.panicBuyingEndTime < AppUtils.parseTimeMillis(((GoodsInfo)callback.activity.goodsPool.get(i)).getEndTime())){
							callback.activity.panicBuyingEndTime = callback.activity.panicBuyingEndTime;
						} else{
							callback.activity.panicBuyingEndTime = AppUtils.parseTimeMillis(((GoodsInfo)callback.activity.goodsPool.get(i)).getEndTime());
						}
					}
					Logger.logDebug("shopapp", "startTime" + callback.activity.panicBuyingStartTime);
					Logger.logDebug("shopapp", "endTime" + callback.activity.panicBuyingEndTime);
					// countdownMillis comes from AppUtils.durationMillis applied to the earliest
					// end and the start just taken, and it sizes the new timer.
					callback.activity.countdownMillis = AppUtils.durationMillis(callback.activity.panicBuyingEndTime, callback.activity.panicBuyingStartTime);
					// A new timer is made on each qualifying response. Any earlier one stored in
					// countdownTimer is overwritten, not cancelled here.
					callback.activity.countdownTimer = new CountdownTickTimer(callback.activity, callback.activity.countdownMillis);
					callback.activity.countdownTimer.start();
				}else{
					callback.activity.panicBuyingContent.setVisibility(View.GONE);
				}
				// initRecommend uses the same three-goods threshold as the section, so with two
				// goods neither the section nor the recommendations appear.
				if(callback.activity.goodsPool.size() >= 3){
					callback.activity.initRecommend();
				}
			}
		}else{
			if(data != null && data.toString().length() > 0){
				AppUtils.showToast(callback.activity, data.toString());
			}else{
				AppUtils.showToast(callback.activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u7EE7\u7EED");
			}
		}
	}
}
