/*
 * Click handler that asks MainActivity to show the 分类 tab; it ignores which view was clicked.
 */
package com.obvalio.yiwandian.activity;

import android.view.View;

final class CategoryTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	CategoryTabClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.selectTab("分类");
	}
}
