/*
 * Runs one second after a failed load. It adds the load-more footer back if none is shown,
 * totalPages is above pageNum and orderList holds at least pageSize orders.
 */
package com.obvalio.yiwandian.activity.my;

/**
 * 待付款订单加载失败后重新添加上拉加载布局
 */
final class PendingPaymentRetryTask implements Runnable {
	final PendingPaymentResponseTask task;

	PendingPaymentRetryTask(PendingPaymentResponseTask task) {
		super();
		this.task=task;
	}

	@Override
	public final void run() {
		// 1.如果还有下一页，添加上拉加载布局
		if (task.callback.activity.footerView == null && task.callback.activity.totalPages > task.callback.activity.pageNum && task.callback.activity.orderList.size() >= task.callback.activity.pageSize) {
			task.callback.activity.addFooter();
		}
	}
}
