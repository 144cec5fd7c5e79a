/*
 * Runs after a failed search load and puts the list footer back only if none is shown, more pages
 * remain and at least one full page is loaded.
 */
package com.obvalio.yiwandian.activity.home;

/**
 * 加载失败后再次执行
 * 
 */
final class LoadMoreRetryRunnable implements Runnable {
	final SearchResultRunnable parent;

    LoadMoreRetryRunnable(SearchResultRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if ((null == parent.callback.activity.footerView) && (parent.callback.activity.lastPage > parent.callback.activity.page)
				&& (parent.callback.activity.goodsList.size() >= parent.callback.activity.pageSize)) {
			parent.callback.activity.addFooter();
		}
	}
}
