/*
 * Click listener that does nothing; attaching it makes a view take clicks without any action.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

final class OrderNoOpClickListener implements View.OnClickListener {

	final MyOrderActivity activity;

	OrderNoOpClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}
}
