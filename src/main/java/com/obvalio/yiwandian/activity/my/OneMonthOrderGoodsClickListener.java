/*
 * Opens the goods detail screen for a product row of an order in OneMonthOrderListAdapter's list;
 * the adapter builds one of these listeners per product each time it draws the row.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.ShopGoodsData;


/**
 * Class:全部订单中的订单商品点击监听
 */
final class OneMonthOrderGoodsClickListener implements View.OnClickListener {
	final OneMonthOrderListAdapter adapter;
	private final ShopGoodsData shopGoods;
	private final GoodsDetailData goodsDetail;

	OneMonthOrderGoodsClickListener(OneMonthOrderListAdapter adapter, GoodsDetailData goodsDetail,ShopGoodsData shopGoods) {
		super();
		this.adapter=adapter;
		this.goodsDetail=goodsDetail;
		this.shopGoods=shopGoods;
	}

	public final void onClick(View v) {
		// 跳转到商品详情
		Intent intent = new Intent(adapter.activity,
				GoodsDetailActivity.class);
		// With single-top, a detail screen already on top of the stack gets the intent rather than
		// a new copy being pushed.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setGoodsId(goodsDetail.getGoodsId());
		goodsInfo.setModel(goodsDetail.getModel());
		goodsInfo.setImagePath(goodsDetail.getImagePath());
		// The order supplies the shop fields; the product supplies the rest.
		goodsInfo.setShopId(shopGoods.getCompanyId());
		goodsInfo.setShopName(shopGoods.getCompanyName());
		goodsInfo.setFromType(goodsDetail.getFromType());
		intent.putExtra("goods_data", goodsInfo);
		adapter.activity.startActivity(intent);
	}
}
