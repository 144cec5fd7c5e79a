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

/**
 * Appends a loaded order page to the list on the UI thread and manages the empty view and the
 * load-more footer.
 */
final class OneMonthBeforeOrdersResultRunnable implements Runnable {

	final OneMonthBeforeOrdersCallback holder;
	private final boolean success;
	private final Object result;
	
	OneMonthBeforeOrdersResultRunnable(OneMonthBeforeOrdersCallback param, boolean flag, Object obj) {
		holder = param;
		success = flag;
		result = obj;
	}

	@Override
	public final void run() {
		holder.activity.loadingLayout.setVisibility(View.GONE);
		
		if(success){
			
			// The day formatter uses GMT+0, so day values are not shifted by the device time zone.
			holder.activity.dateFormat = new SimpleDateFormat("dd");
			holder.activity.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			Map params = (HashMap<String, ? >)result;
			if(params != null && params.get("so_list") != null){
				List data = (ArrayList<ShopGoodsData>)params.get("so_list");

				if(data != null && data.size() > 0){
					// Pages are appended, so the orders list has to be cleared before a reload.
					holder.activity.orders.addAll(data);
				}
				if(params.get("total_pages") != null){
					holder.activity.totalPages = (Integer)params.get("total_pages");
					Logger.logDebug("mallapp", "total_pages"
							+ holder.activity.totalPages);
				}
				
				if(holder.activity.orders == null || holder.activity.orders.size() == 0){
					FontTextView emptyTip = (FontTextView) holder.activity.findViewById(R.id.tv_no_message_content_tip);
					emptyTip.setText("您这个月之前没有购买过商品~~");
					holder.activity.emptyView.setVisibility(View.VISIBLE);
				}

				// A footer is added only when there are more pages and at least a full page is
				// loaded, and never twice.
				if(holder.activity.footerView == null && holder.activity.totalPages > 1 && 
						holder.activity.orders.size() >= holder.activity.pageSize){
					holder.activity.addLoadingFooter();
				}

				
				if(holder.activity.adapter == null && holder.activity.orders != null){
					holder.activity.adapter = new OneMonthBeforeOrderListAdapter(holder.activity, holder.activity, holder.activity.orders);
					holder.activity.orderListView.setBaseAdapter(holder.activity.adapter);
				}else{
					// Assumes the orders list is non-null once the adapter exists.
					holder.activity.adapter.setOrders(holder.activity.orders);
				}
				
				holder.activity.lastItemCount = holder.activity.orderListView.getCount();
				// A total_pages value of 0 means there are no pages, which is treated like the
				// last page; either way the footer is removed.
				if(holder.activity.totalPages == holder.activity.pageNum || holder.activity.totalPages == 0){
					if(holder.activity.footerView != null){
						try{
							holder.activity.orderListView.removeFooterView(holder.activity.footerView);
						}catch(Exception ex){
							
						}					
						holder.activity.resetFooter();
					}					
				}
			
			}
			
			PullRefreshListView.setLastUpdateTime(AppUtils
					.getCurrentTime());
			
		}
		else {
			if (result != null && result.toString().length() > 0) {
				AppUtils.showMessage(holder.activity, result.toString());
			} else {
				AppUtils.showMessage(holder.activity, "获取数据失败，请稍后继续");
			}
			if(holder.activity.footerView != null){
				try{
					holder.activity.orderListView.removeFooterView(holder.activity.footerView);
				}catch(Exception ex){
					
				}
				
				holder.activity.resetFooter();
			}
			// After a failure the footer check runs again 1 s later so loading more can still be
			// tried.
			holder.activity.handler.postDelayed(new OneMonthBeforeLoadMoreRunnable(this), 1000L);
		}
		
		holder.activity.finishLoading();
	}
}
