package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.ContactInfo;

/**
 * Opens SubAssortActivity for a category, passing getName() as "id" and getPhone() as "name".
 */
final class SubAssortClickListener implements View.OnClickListener {

	final AssortAdapter adapter;
	private final ContactInfo category;

	SubAssortClickListener(AssortAdapter adapter, ContactInfo category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				SubAssortActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing SubAssortActivity on the stack instead of
		// stacking another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("id", category.getName());
		intent.putExtra("name", category.getPhone());
		adapter.activity.startActivity(intent);
	}

}
