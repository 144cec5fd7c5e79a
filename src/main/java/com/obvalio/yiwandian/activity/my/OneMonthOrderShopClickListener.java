/*
 * Opens the detail screen of the order's shop, found by its company id, when the shop header of an
 * order row is tapped.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;

/**
 * Class:订单商铺点击监听
 */
final class OneMonthOrderShopClickListener implements View.OnClickListener {
	private final ShopGoodsData shopGoods;
	final OneMonthOrderListAdapter adapter;

	OneMonthOrderShopClickListener(OneMonthOrderListAdapter adapter, ShopGoodsData shopGoods) {
		super();
		this.adapter=adapter;
		this.shopGoods=shopGoods;
	}

	public final void onClick(View v) {
		// 跳转到商铺首页
		Intent intent = new Intent(adapter.activity,
				ShopDetailActivity.class);
		// If a shop detail screen is already in the stack, the screens above it close and that
		// instance receives the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("shopId", shopGoods.getCompanyId());
		adapter.activity.startActivity(intent);
	}
}
