/*
 * Opens GoodsTabActivity for a leaf-style row of SubAssortAdapter. It is started for a result with
 * request code 0, so the subcategory screen receives onActivityResult when GoodsTabActivity
 * returns.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.Category;

final class GoodsTabOpenClickListener implements View.OnClickListener {

	final SubAssortAdapter adapter;
	private final Category category;

	GoodsTabOpenClickListener(SubAssortAdapter adapter, Category category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.subAssortActivity,
				GoodsTabActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing GoodsTabActivity in the task forward,
		// clearing the screens above it, instead of creating another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// getId() is sent as the "id" extra and getName() as the "name" extra.
		intent.putExtra("id", category.getId());
		intent.putExtra("name", category.getName());
		adapter.subAssortActivity.startActivityForResult(intent, 0);
	}
}
