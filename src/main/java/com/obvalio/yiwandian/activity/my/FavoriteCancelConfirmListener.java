package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.bean.FavoriteShop;

/**
 * Confirms removal by sending the user name and the shop id, taken from the pay type field, to the
 * activity.
 */
final class FavoriteCancelConfirmListener implements View.OnClickListener{
	final FavoriteCancelClickListener holder;
	private final FavoriteShop shop;
	
	FavoriteCancelConfirmListener(FavoriteCancelClickListener param, FavoriteShop order){
		holder = param;
		shop = order;
	}
	
	@Override
	public final void onClick(View view) {
		
		holder.adapter.activity.searchShops(holder.adapter.activity.username, shop.getShopId());
		
	}
}
