/*
 * Applies one order-list response on the activity's handler. On success it appends the returned
 * orders, records the total page count, shows the empty view when there are none, adds or removes
 * the load-more footer, and creates or refreshes the adapter. On failure it toasts the message,
 * removes the footer and posts a footer check one second later. Both paths hide the loading layout
 * first and call finishLoading last.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

final class OneMonthOrdersResponseTask implements Runnable {
	final OneMonthOrdersRequestCallback callback;
	private final boolean success;
	private final Object response;

	@SuppressWarnings("unchecked")
	OneMonthOrdersResponseTask(OneMonthOrdersRequestCallback callback, boolean success, Object response) {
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
			callback.activity.dateFormat = new SimpleDateFormat(
					"dd");
			callback.activity.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			// Unchecked cast; a response of any other type throws ClassCastException.
			HashMap<String, Object> resultMap = (HashMap<String, Object>) response;
			// 解析resultMap
			if (resultMap != null && resultMap.get("so_list") != null) {
				List<ShopGoodsData> shopGoodsDataList = (List<ShopGoodsData>) resultMap
						.get("so_list");
				// 1.如果列表数据不为空，把数据加载进来
				if (shopGoodsDataList != null && shopGoodsDataList.size() > 0) {
					// Appends rather than replaces, so each page adds to the rows already shown.
					callback.activity.orders.addAll(shopGoodsDataList);
				}
				// 2.获取服务器返回的数据总页数
				if (resultMap.get("total_pages") != null) {
					// Needs an Integer value; when the key is absent, the previous total is kept.
					callback.activity.totalPages = (Integer) resultMap.get("total_pages");
					Logger.logDebug("yiwandian", "total_pages"
							+ callback.activity.totalPages);
				}
				// 3.如果商品数据列表为空，则显示没有商品的字样
				if (callback.activity.orders == null || callback.activity.orders.size() == 0) {
					// Checked after the append, so the view shows only when no page so far has
					// returned orders.
					callback.activity.emptyView.setVisibility(View.VISIBLE);
				}
				// 4.如果数据多于一页，添加上拉加载布局
				if (callback.activity.footerView == null && callback.activity.totalPages > 1
						&& callback.activity.orders.size() >=callback.activity.pageSize) {
					// E.g. with totalPages 3 and pageSize 10, 10 loaded orders add the footer, but
					// 7 do not.
					callback.activity.addLoadingFooter();
				}
				// 5.创建或刷新Adapter
				if (callback.activity.adapter == null && callback.activity.orders != null) {
					Logger.logDebug("yiwandian", "shopGoodsDataList"
							+ String.valueOf(callback.activity.orders));
					// The adapter holds the activity's own list, so later appends reach it by
					// reference.
					callback.activity.adapter = new OneMonthOrderListAdapter(callback.activity, callback.activity,
							callback.activity.orders);
					callback.activity.orderListView.setBaseAdapter(callback.activity.adapter);
				} else {
					callback.activity.adapter.setOrders(callback.activity.orders);
				}
				callback.activity.lastItemCount = callback.activity.orderListView.getCount();
				// 6.当总页数等于当前页数，或者总页数为0，或者已加载的View数量小于一页数据量时，从ListView中移除上拉加载布局
				if ((callback.activity.totalPages == callback.activity.pageNum || callback.activity.totalPages == 0
						|| callback.activity.lastItemCount < callback.activity.pageSize)
						&& callback.activity.footerView != null) {
					// E.g. totalPages 2 with pageNum 2 removes the footer, as do totalPages 0 or
					// fewer counted rows than pageSize. A failed removal is ignored, and
					// resetFooter still runs.
					try {
						callback.activity.orderListView.removeFooterView(callback.activity.footerView);
					} catch (Exception ignored) {
					}
					callback.activity.resetFooter();
				}
			}

			// 刷新后设置更新时间
			PullRefreshListView.setLastUpdateTime(AppUtils
					.getCurrentTime());
		} else {
			if ((response != null) && (response.toString().length() > 0)) {
				AppUtils.showToast(callback.activity, response.toString());
			} else {
				AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
			}
			// 1.移除FootView
			if (callback.activity.footerView != null) {
				try {
					callback.activity.orderListView
							.removeFooterView(callback.activity.footerView);
				} catch (Exception ignored) {
				}
				// The retry task posted next, one second later, re-adds a footer only if
				// footerView is null by then.
				callback.activity.resetFooter(); // 重置FootView
			}
			// 延迟检查是否需要重新添加上拉加载布局
			callback.activity.handler.postDelayed(new OneMonthOrdersRetryTask(this), 1000);
		} // end else success
		callback.activity.finishLoading();

	}
}
