/*
 * Applies an order-list response on the handler thread. On success it appends the so_list orders,
 * updates totalPages and shows the empty tip when no orders are loaded. It then adds or removes
 * the loading footer, creates or refreshes the adapter and records the list count. On failure it
 * shows a message, removes the footer and schedules a delayed footer check. Both paths hide the
 * loading layout first and call finishLoading last.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class OneMonthBeforeOrdersResultRunnable implements Runnable {

	final OneMonthBeforeOrdersCallback callback;
	private final boolean success;
	private final Object result;
	
	OneMonthBeforeOrdersResultRunnable(OneMonthBeforeOrdersCallback callback, boolean success, Object result) {
		this.callback = callback;
		this.success = success;
		this.result = result;
	}

	@Override
	public final void run() {
		callback.activity.loadingLayout.setVisibility(View.GONE);
		
		if(success){
			
			// A day-of-month format pinned to GMT+0 is stored on the activity each time; this
			// runnable does not use it itself.
			callback.activity.dateFormat = new SimpleDateFormat("dd");
			callback.activity.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			Map resultMap = (HashMap<String, ? >)result;
			if(resultMap != null && resultMap.get("so_list") != null){
				List data = (ArrayList<ShopGoodsData>)resultMap.get("so_list");

				if(data != null && data.size() > 0){
					// Orders accumulate across pages, so a caller that wants a fresh list must
					// clear orders before requesting it.
					callback.activity.orders.addAll(data);
				}
				// The value is cast to Integer, so total_pages must arrive as an Integer or the
				// cast throws.
				if(resultMap.get("total_pages") != null){
					callback.activity.totalPages = (Integer)resultMap.get("total_pages");
					Logger.logDebug("mallapp", "total_pages"
							+ callback.activity.totalPages);
				}
				
				// The empty tip is shown when nothing is loaded, counting earlier pages as well;
				// it is never hidden again here.
				if(callback.activity.orders == null || callback.activity.orders.size() == 0){
					FontTextView emptyTip = (FontTextView) callback.activity.findViewById(R.id.tv_no_message_content_tip);
					emptyTip.setText("您这个月之前没有购买过商品~~");
					callback.activity.emptyView.setVisibility(View.VISIBLE);
				}

				// Unlike the delayed check, this one only needs more than one page in total.
				// Example: totalPages 3, pageSize 10 and 10 loaded orders add a footer when none
				// is attached.
				if(callback.activity.footerView == null && callback.activity.totalPages > 1 && 
						callback.activity.orders.size() >= callback.activity.pageSize){
					callback.activity.addLoadingFooter();
				}

				
				// The adapter is built once, with the activity as both owner and context; later
				// responses hand it the same list again and trigger a redraw.
				if(callback.activity.adapter == null && callback.activity.orders != null){
					callback.activity.adapter = new OneMonthBeforeOrderListAdapter(callback.activity, callback.activity, callback.activity.orders);
					callback.activity.orderListView.setBaseAdapter(callback.activity.adapter);
				}else{
					callback.activity.adapter.setOrders(callback.activity.orders);
				}
				
				// Records the list view's count after the update.
				callback.activity.lastItemCount = callback.activity.orderListView.getCount();
				// On the last page, or when the response reports zero pages, an attached footer is
				// removed. A failed removal is ignored, and resetFooter runs either way.
				if(callback.activity.totalPages == callback.activity.pageNum || callback.activity.totalPages == 0){
					if(callback.activity.footerView != null){
						try{
							callback.activity.orderListView.removeFooterView(callback.activity.footerView);
						}catch(Exception ex){
							
						}					
						callback.activity.resetFooter();
					}					
				}
			
			}
			
			// The pull-refresh timestamp is updated only for successful responses.
			PullRefreshListView.setLastUpdateTime(AppUtils
					.getCurrentTime());
			
		}
		else {
			if (result != null && result.toString().length() > 0) {
				AppUtils.showToast(callback.activity, result.toString());
			} else {
				AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
			}
			if(callback.activity.footerView != null){
				try{
					callback.activity.orderListView.removeFooterView(callback.activity.footerView);
				}catch(Exception ex){
					
				}
				
				callback.activity.resetFooter();
			}
			// After a failure the footer check runs once, one second later, with the orders
			// already loaded.
			callback.activity.handler.postDelayed(new OneMonthBeforeLoadMoreRunnable(this), 1000L);
		}
		
		callback.activity.finishLoading();
	}
}
