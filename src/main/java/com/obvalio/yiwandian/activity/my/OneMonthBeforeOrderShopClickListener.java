/*
 * Opens the shop detail screen for the company an order belongs to, passing the order's company id
 * as the "shopId" extra.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;

final class OneMonthBeforeOrderShopClickListener implements View.OnClickListener{

	final OneMonthBeforeOrderListAdapter adapter;
	
	private final ShopGoodsData order;
	
	OneMonthBeforeOrderShopClickListener(OneMonthBeforeOrderListAdapter adapter, ShopGoodsData order){
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public final void onClick(View view) {
		
		Intent intent = new Intent(adapter.activity, ShopDetailActivity.class);
        // CLEAR_TOP plus SINGLE_TOP brings back an existing detail screen in the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("shopId", order.getCompanyId());
        adapter.activity.startActivity(intent);
	}
}
