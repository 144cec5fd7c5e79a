/*
 * Re-adds the loading footer after a failed fetch, but only if no footer is attached, totalPages
 * is greater than pageNum and at least one full page of orders is loaded.
 */
package com.obvalio.yiwandian.activity.my;

final class OneMonthBeforeLoadMoreRunnable implements Runnable {

	final OneMonthBeforeOrdersResultRunnable resultRunnable;
	
	OneMonthBeforeLoadMoreRunnable(OneMonthBeforeOrdersResultRunnable resultRunnable){
		this.resultRunnable = resultRunnable;
	}
	
	@Override
	public final void run() {
		if(resultRunnable.callback.activity.footerView == null && resultRunnable.callback.activity.totalPages > resultRunnable.callback.activity.pageNum && 
				resultRunnable.callback.activity.orders.size() >= resultRunnable.callback.activity.pageSize){
			resultRunnable.callback.activity.addLoadingFooter();
		}
	}
}
