/*
 * Applies one page of search results to SearchGoodsActivity on the handler's thread. On success,
 * it appends the page's goods to goodsList, records the total page count, builds or refreshes the
 * adapter, and adds or removes the load-more footer. On failure, it shows a toast, drops the
 * footer and schedules LoadMoreRetryRunnable a second later.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索数据处理
 * 
 */
final class SearchResultRunnable implements Runnable {
	// 是否请求成功
	private final boolean success;
	// 请求返回的数据
	private final Object data;

    final SearchGoodsCallback callback;

    SearchResultRunnable(SearchGoodsCallback callback, boolean success, Object data) {
		this.callback = callback;
		this.success = success;
		this.data = data;
	}

	@Override
	public final void run() {
		callback.activity.loadingLayout.setVisibility(View.GONE);
		callback.activity.noSearchGoodsLayout.setVisibility(View.GONE);
		// 请求成功时调用
		if (success) {
			HashMap map = (HashMap) data;
			if ((null != map) && (null != map.get("list"))) {
				// Goods are appended, not replaced, so goodsList grows across pages; the list must
				// be an ArrayList of GoodsInfo, or the casts throw.
				List pageGoods = (ArrayList) map.get("list");
				if ((null != pageGoods) && (pageGoods.size() > 0)) {
					Iterator it = pageGoods.iterator();
					while (it.hasNext()) {
						GoodsInfo goodsInfo = (GoodsInfo) it.next();
						callback.activity.goodsList.add(goodsInfo);
					}
				}
				// 更新页码
				if (null != map.get("total_pages")) {
					// total_pages must be an Integer; when it is absent, lastPage keeps its
					// previous value.
					callback.activity.lastPage = (Integer) map
							.get("total_pages");
				}
				if (callback.activity.goodsList.size() == 0) {
					callback.activity.noSearchGoodsLayout
							.setVisibility(View.VISIBLE);
				}
			}
			// 如果没有加尾部视图,添加尾部视图
			if ((null == callback.activity.footerView) && (callback.activity.lastPage > 1)
					&& (callback.activity.goodsList.size() >= callback.activity.pageSize)) {
				// The footer is added only when there is more than one page in total and at least
				// a full page of goods is loaded.
				callback.activity.addFooter();
			}
			// The adapter is created once and keeps the same goodsList; later results pass that
			// list back to setGoodsList to redraw.
			if ((null == callback.activity.adapter) && (null != callback.activity.goodsList)) {
				callback.activity.adapter = new SearchGoodsAdapter(callback.activity,
						callback.activity, callback.activity.goodsList);
				callback.activity.listView.setBaseAdapter(callback.activity.adapter);
			} else {
				callback.activity.adapter.setGoodsList(callback.activity.goodsList);
			}

			// 设置加载的数量
			callback.activity.loadedCount = callback.activity.listView.getCount();
			// 如果是最后一页或者没有更多数据或者加载的数量小于分页的数量，删除尾部视图
			if (((callback.activity.lastPage == callback.activity.page)
					|| (callback.activity.lastPage == 0) || (callback.activity.loadedCount < callback.activity.pageSize))
					&& (null != callback.activity.footerView)) {
				if (null != callback.activity.footerView) {
					try {
						callback.activity.listView.removeFooterView(callback.activity.footerView);
					} catch (Exception e) {
					}
					// Errors from removeFooterView are ignored, so the activity's removeFooter is
					// still called.
					callback.activity.removeFooter();
				}
			}

			PullRefreshListView.setLastUpdateTime(AppUtils
					.getCurrentTime());
		} else {// 失败情况下
			if (null != data) {
				AppUtils.showToast(callback.activity, data.toString());
			} else {
				AppUtils.showToast(callback.activity, "获取数据失败");
			}
			if (null != callback.activity.footerView) {
				try {
					callback.activity.listView.removeFooterView(callback.activity.footerView);
				} catch (Exception e) {
				}
				callback.activity.removeFooter();
			}
			// Retries after 1000 ms: the footer comes back only if more pages remain and at least
			// a full page is loaded.
			callback.activity.messageHandler.postDelayed(new LoadMoreRetryRunnable(this),
					1000);
		}

		// Runs on both success and failure, so the loading state and the pull refresh always end.
		callback.activity.hideLoading();
		callback.activity.finishRefresh();
	}

}
