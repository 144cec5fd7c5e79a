/*
 * Tab header listener that moves the activity's pager to the fixed page index given at
 * construction.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

public final class OrderTabClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    private int position;
	
	public OrderTabClickListener(MyOrderActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		activity.viewPager.setCurrentItem(position);
	}
}
