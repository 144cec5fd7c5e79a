/*
 * Handles taps on a scale2-style category row. It records the category name as parentName, which
 * SubAssortAdapter compares against to highlight the selected row, and then loads that category's
 * children by id.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.bean.Category;

final class CategoryClickListener implements View.OnClickListener {

	final SubAssortAdapter adapter;
	private final Category category;

	CategoryClickListener(SubAssortAdapter adapter, Category category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		adapter.subAssortActivity.parentName = category.getName();
		adapter.subAssortActivity.loadChildAssorts(category.getId());
	}
}
