/*
 * Runnable that hides the loading layout of BesideYiwanActivity and then asks it to show its
 * shops, in that order.
 */
package com.obvalio.yiwandian.activity.home;

import android.view.View;

/**
 * 周边义乌数据处理
 * 
 */
final class BesideYiwanHideRunnable implements Runnable {
    final BesideYiwanActivity activity;

    BesideYiwanHideRunnable(BesideYiwanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.showShops();
	}
}
