/*
 * Opens the goods detail screen when a product row inside an order in
 * OneMonthBeforeOrderListAdapter's list is tapped, passing a GoodsInfo under the "goods_data"
 * extra.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.ShopGoodsData;


/**
 * Class:订单点击项中的订单商品点击监听
 */
final class OneMonthBeforeOrderGoodsClickListener implements View.OnClickListener {
	private final ShopGoodsData shopGoods;
	private final GoodsDetailData goodsDetail;
	final OneMonthBeforeOrderListAdapter adapter;

	OneMonthBeforeOrderGoodsClickListener(OneMonthBeforeOrderListAdapter adapter, GoodsDetailData goodsDetail,ShopGoodsData shopGoods) {
		super();
		this.adapter=adapter;
		this.goodsDetail=goodsDetail;
		this.shopGoods=shopGoods;
	}

	public final void onClick(View v) {
		// 跳转到商品详情
		Intent intent = new Intent(adapter.activity,
				GoodsDetailActivity.class);
		// Single-top means a detail screen already at the top of the stack is reused instead of
		// being stacked again.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setGoodsId(goodsDetail.getGoodsId());
		goodsInfo.setModel(goodsDetail.getModel());
		goodsInfo.setImagePath(goodsDetail.getImagePath());
		// Shop id and name come from the enclosing order, while id, model, image and source type
		// come from the product.
		goodsInfo.setShopId(shopGoods.getCompanyId());
		goodsInfo.setShopName(shopGoods.getCompanyName());
		goodsInfo.setFromType(goodsDetail.getFromType());
		intent.putExtra("goods_data", goodsInfo);
		adapter.activity.startActivity(intent); 
 
	}
}
