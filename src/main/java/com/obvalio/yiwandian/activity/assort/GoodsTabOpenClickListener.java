package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.ContactInfo;

/**
 * Opens the goods tab page for a category and expects a result back with request code 0.
 */
final class GoodsTabOpenClickListener implements View.OnClickListener {

	final SubAssortAdapter adapter;
	private final ContactInfo category;

	GoodsTabOpenClickListener(SubAssortAdapter adapter, ContactInfo category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.subAssortActivity,
				GoodsTabActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// getName() is sent as the "id" extra and getPhone() as the "name" extra.
		intent.putExtra("id", category.getName());
		intent.putExtra("name", category.getPhone());
		adapter.subAssortActivity.startActivityForResult(intent, 0);
	}
}
