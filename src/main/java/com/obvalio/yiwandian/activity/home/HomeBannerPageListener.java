/*
 * Page listener for the home banner that moves the highlighted dot to the selected page and
 * restores the previous dot's normal image.
 */
package com.obvalio.yiwandian.activity.home;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.obvalio.yiwandian.R;

/**
 * 监听viewpager在page选中时的动作
 * 
 */
final class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
	private int currentPosition;
    final HomeActivity activity;

	HomeBannerPageListener(HomeActivity activity) {
		this.activity = activity;
		// Starts at page 0, so the first selection resets dot 0; dotViews must hold one view per
		// page or get throws for an out-of-range index.
		this.currentPosition = 0;
	}

	@Override
	public final void onPageSelected(int position) {
		((ImageView) activity.dotViews
				.get(currentPosition))
				.setImageResource(R.drawable.long_dot_nomal);
		((ImageView) activity.dotViews
				.get(position))
				.setImageResource(R.drawable.long_dot_focused);
		currentPosition = position;
	}

	@Override
	public final void onPageScrollStateChanged(int stroke) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

}
