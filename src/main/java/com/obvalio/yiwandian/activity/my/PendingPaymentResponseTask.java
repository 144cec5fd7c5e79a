/*
 * Applies one pending-payment order response on the activity's handler. On success it appends the
 * returned orders, stores the page total, shows a no-order tip when the list is empty, adds or
 * drops the load-more footer, and creates or refreshes the adapter. On failure it toasts the
 * message, drops the footer and posts a footer check one second later. Both paths hide the loading
 * layout first and call finishLoading last.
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
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 该任务的意义是，在主线程中执行任务
 */
final class PendingPaymentResponseTask implements Runnable {
	final PendingPaymentRequestCallback callback;
	private final boolean success;
	private final Object response;
	
	@SuppressWarnings("unchecked")
	PendingPaymentResponseTask(PendingPaymentRequestCallback callback, boolean success, Object response) {
		super();
		this.callback=callback;
		this.success=success;
		this.response=response;
	}

	@SuppressWarnings("unchecked")
	public final void run() {
		callback.activity.loadingLayout.setVisibility(View.GONE); 
			if (success) {
				// 初始化日期格式
				callback.activity.dateFormat = new SimpleDateFormat("dd");
				callback.activity.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
				// Unchecked cast; any other response type throws ClassCastException.
				HashMap<String, Object> resultMap = (HashMap<String, Object>) response;
				// 解析resultMap
				if (resultMap != null && resultMap.get("so_list") != null) {
					List<ShopGoodsData> shopGoodsDataList = (List<ShopGoodsData>) resultMap.get("so_list");
					// 1.如果列表数据不为空，把数据加载进来
					if (shopGoodsDataList != null && shopGoodsDataList.size() > 0) {
						// Pages accumulate, because results are appended to the orders already
						// held.
						callback.activity.orderList.addAll(shopGoodsDataList);
					}
					// 2.获取服务器返回的数据总页数
					if (resultMap.get("total_pages") != null) {
						// The value must be an Integer; without the key, the old total stays.
						callback.activity.totalPages = (Integer) resultMap.get("total_pages");
						Logger.logDebug("yiwandian", "total_pages" + callback.activity.totalPages);
					}
					// 3.如果商品数据列表为空，则显示没有商品的字样
					if (callback.activity.orderList == null || callback.activity.orderList.size() == 0) {
						((FontTextView) callback.activity.findViewById(R.id.tv_no_message_content_tip)).setText("暂时没有待付款订单，先去逛逛吧！");	
						// Shown only when no response so far has brought any order, with the tip
						// text set just before.
						callback.activity.noOrderLayout.setVisibility(View.VISIBLE);
					}
					// 4.如果数据多于一页，添加上拉加载布局
					if (callback.activity.footerView == null && callback.activity.totalPages > 1 && callback.activity.orderList.size() >= callback.activity.pageSize) {
						// E.g. with pageSize 10 and totalPages 2, a footer is added once 10 or
						// more orders are held, but not with 9.
						callback.activity.addFooter();
					}
					// 5.创建或刷新Adapter
					if (callback.activity.adapter == null && callback.activity.orderList != null) {
						Logger.logDebug("yiwandian", "shopGoodsDataList" + String.valueOf(callback.activity.orderList));
						callback.activity.adapter = new PendingPaymentOrderAdapter(callback.activity, callback.activity, callback.activity.orderList);
						// The adapter keeps a reference to orderList, so later appends are visible
						// to it.
						callback.activity.listView.setBaseAdapter(callback.activity.adapter);
					} else {
						callback.activity.adapter.setOrders(callback.activity.orderList);
					}
					callback.activity.loadedCount = callback.activity.listView.getCount();
					// 6.当总页数等于当前页数，或者总页数为0，或者已加载的View数量小于一页数据量时，从ListView中移除上拉加载布局
					if ((callback.activity.totalPages == callback.activity.pageNum || callback.activity.totalPages == 0 || callback.activity.loadedCount < callback.activity.pageSize) && callback.activity.footerView != null) {
						// E.g. when totalPages equals pageNum, when totalPages is 0, or when there
						// are fewer counted rows than pageSize, the footer goes. A failed removal
						// is swallowed, and resetFooter still runs.
						try {
							callback.activity.listView.removeFooterView(callback.activity.footerView);
						} catch (Exception ignored) {
						}
						callback.activity.resetFooter();
					}
				}
				
				// 记录最后更新时间
				PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTime());
			} else {
				if (response != null && response.toString().length() > 0) {
					AppUtils.showToast(callback.activity, response.toString());
				} else {
					AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
				}
				// 1.移除FootView
				if (callback.activity.footerView != null) {
					try {
						callback.activity.listView.removeFooterView(callback.activity.footerView);
					} catch (Exception ignored) {
					}
					// The delayed task posted next re-adds a footer only if footerView is null by
					// then.
					callback.activity.resetFooter(); // 重置FootView
				}
				// 延迟检查是否需要重新添加上拉加载布局
				callback.activity.handler.postDelayed(new PendingPaymentRetryTask(this), 1000);
			} // end else success
			callback.activity.finishLoading();
	}
}
