package com.obvalio.yiwandian.activity.my;

/**
 * Adds the loading footer back if more pages remain and at least one full page is already loaded.
 */
final class OneMonthBeforeLoadMoreRunnable implements Runnable {

	final OneMonthBeforeOrdersResultRunnable holder;
	
	OneMonthBeforeLoadMoreRunnable(OneMonthBeforeOrdersResultRunnable param){
		holder = param;
	}
	
	@Override
	public final void run() {
		if(holder.holder.activity.footerView == null && holder.holder.activity.totalPages > holder.holder.activity.pageNum && 
				holder.holder.activity.orders.size() >= holder.holder.activity.pageSize){
			holder.holder.activity.addLoadingFooter();
		}
	}
}
