/*
 * One second after a failed load, re-adds the load-more footer if none is shown, totalPages
 * exceeds pageNum and at least pageSize orders are loaded.
 */
package com.obvalio.yiwandian.activity.my;

/**
 * 一个月内订单加载失败后重新添加上拉加载布局
 */
final class OneMonthOrdersRetryTask implements Runnable {
	final OneMonthOrdersResponseTask task;

	OneMonthOrdersRetryTask(OneMonthOrdersResponseTask task) {
		super();
		this.task=task;
	}

	@Override
	public final void run() {
		// 1.如果还有下一页，添加上拉加载布局
		if (task.callback.activity.footerView == null && task.callback.activity.totalPages > task.callback.activity.pageNum
				&& task.callback.activity.orders.size() >= task.callback.activity.pageSize) {
			task.callback.activity.addLoadingFooter();
		}
	}
}
