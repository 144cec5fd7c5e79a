package com.obvalio.yiwandian.activity.shoppingcar;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;

/**
 * Opens the goods detail page for one cart item.
 */
final class GoodsDetailOpenListener implements View.OnClickListener {
	private final GoodsDetailData goods;
	final ShoppingCartAdapter adapter;
	
	GoodsDetailOpenListener(ShoppingCartAdapter adapter, GoodsDetailData data) {
		this.adapter = adapter;
		this.goods = data;
	}
	
	public final void onClick(View v) {
		Intent goodsDetail = new Intent(adapter.context, GoodsDetailActivity.class);
		goodsDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		GoodsInfo goodsInfo = new GoodsInfo();
		// Item fields are carried in the matching GoodsInfo setters (image path, company name as
		// shop name, and so on); the detail page reads them back by the same mapping.
		goodsInfo.setGoodsId(goods.getGoodsId());
		goodsInfo.setModel(goods.getModel());
		goodsInfo.setImagePath(goods.getImagePath());
		goodsInfo.setShopId(goods.getCompanyId());
		goodsInfo.setShopName(goods.getCompanyName());
		goodsInfo.setFromType(goods.getFromType());
		goodsDetail.putExtra("goods_data", goodsInfo);
		// Started for a result with request code 0, so the activity's result handling sees the
		// return.
		adapter.activity.startActivityForResult(goodsDetail, 0);
	}
	
}
