/*
 * Opens the shop page for a cart group, passing the group's company id as the shopId extra.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;

final class ShopDetailOpenListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private final int groupPosition;
	
	ShopDetailOpenListener(ShoppingCartAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	
	}
	
	public final void onClick(View v) {
		Intent shopDetail = new Intent(adapter.activity, ShopDetailActivity.class);
		// With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought to the front
		// and reused instead of a second one being stacked.
		shopDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		shopDetail.putExtra("shopId", adapter.activity.shopGoodsList.get(groupPosition).getCompanyId());
		adapter.activity.startActivity(shopDetail);
	}
	
}
