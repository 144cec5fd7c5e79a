/*
 * Confirm button of the favorite dialog: asks the activity to remove the captured shop's id from
 * the favorites of the activity's current username, leaving the dialog itself as it is.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.bean.FavoriteShop;

final class FavoriteCancelConfirmListener implements View.OnClickListener{
	final FavoriteCancelClickListener listener;
	private final FavoriteShop shop;
	
	FavoriteCancelConfirmListener(FavoriteCancelClickListener listener, FavoriteShop shop){
		this.listener = listener;
		this.shop = shop;
	}
	
	@Override
	public final void onClick(View view) {
		
		listener.adapter.activity.removeFavorite(listener.adapter.activity.username, shop.getShopId());
		
	}
}
