package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.bean.OrderDetailData;

/**
 * Confirms removal by sending the user name and the shop id, taken from the pay type field, to the
 * activity.
 */
final class FavoriteCancelConfirmListener implements View.OnClickListener{
	final FavoriteCancelClickListener holder;
	private final OrderDetailData shop;
	
	FavoriteCancelConfirmListener(FavoriteCancelClickListener param, OrderDetailData order){
		holder = param;
		shop = order;
	}
	
	@Override
	public final void onClick(View view) {
		
		holder.adapter.activity.searchShops(holder.adapter.activity.username, shop.getPayType());
		
	}
}
