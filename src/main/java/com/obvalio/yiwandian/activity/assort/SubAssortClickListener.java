/*
 * AssortAdapter binds this listener to each top-level category row, and it launches from the
 * adapter's owning AssortActivity.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.Category;

/**
 * Opens SubAssortActivity for a category, passing getId() as "id" and getName() as "name".
 */
final class SubAssortClickListener implements View.OnClickListener {

	final AssortAdapter adapter;
	private final Category category;

	SubAssortClickListener(AssortAdapter adapter, Category category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				SubAssortActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a SubAssortActivity already in the task and delivers
		// the new category to it, instead of stacking one screen per tapped category.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("id", category.getId());
		intent.putExtra("name", category.getName());
		adapter.activity.startActivity(intent);
	}

}
