/*
 * Closes the shop detail screen on click by finishing the ShopDetailActivity passed to the
 * constructor.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

final class FinishClickListener
    implements android.view.View.OnClickListener {

    final ShopDetailActivity activity;

    FinishClickListener(ShopDetailActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        activity.finish();
	}
}
