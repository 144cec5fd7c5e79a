/*
 * Opens the shop detail screen for the tapped favorite shop, passing its shop id as the "shopId"
 * extra.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.FavoriteShop;

final class FavoriteShopDetailClickListener implements View.OnClickListener{
	final FavoriteShopAdapter adapter;
	private final FavoriteShop shop;

	FavoriteShopDetailClickListener(FavoriteShopAdapter adapter, FavoriteShop shop){
		this.adapter = adapter;
		this.shop = shop;
	}
	
	@Override
	public final void onClick(View view) {

		Intent intent = new Intent(adapter.activity, ShopDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP makes an existing detail activity in the task receive the
        // intent instead of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("shopId", shop.getShopId());
        adapter.activity.startActivity(intent);
	}
}
