/*
 * Opens goods detail from a sales ranking row, debounced through HomeActivity's lastClickTime:
 * taps within 1500 ms of the last accepted one are ignored.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.HomeGoodsData;

/**
 * 商品销售排行榜Item中监听类
 * 
 */
final class SalesRankItemClickListener implements View.OnClickListener {
	private final HomeGoodsData goods;
    final SalesRankAdapter adapter;

    SalesRankItemClickListener(SalesRankAdapter adapter, HomeGoodsData goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		if ((System.currentTimeMillis() - adapter.activity.lastClickTime) >= 1500) {
			adapter.activity.lastClickTime = System.currentTimeMillis();
			String goodsCode = goods.getGoodsId();
			String unit = goods.getModel();
			String type = goods.getImagePath();
			Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The detail screen receives a new GoodsInfo that carries only the id, model and image
			// path copied from the ranking item; its other fields keep their defaults.
			GoodsInfo goodsInfo = new GoodsInfo();
			goodsInfo.setGoodsId(goodsCode);
			goodsInfo.setModel(unit);
			goodsInfo.setImagePath(type);
			intent.putExtra("goods_data", goodsInfo);
			adapter.activity.startActivityForResult(intent, 0);

		}
	}

}
