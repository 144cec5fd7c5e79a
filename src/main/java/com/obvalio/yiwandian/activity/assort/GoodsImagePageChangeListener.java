/*
 * Tracks the goods image pager by storing each selected page index in the activity's currentPage.
 * Scroll progress and scroll state changes are ignored.
 */
package com.obvalio.yiwandian.activity.assort;

import android.support.v4.view.ViewPager;

final class GoodsImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final GoodsDetailActivity activity;

	GoodsImagePageChangeListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
