/*
 * Opens GoodsDetailActivity for a tapped hot-goods row, passing a GoodsInfo built from the row's
 * fields, and debounces taps through the activity's lastClickTime.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;

final class ThemesDetailGoodsClickListener implements View.OnClickListener
{
	final ThemesDetailGoodsAdapter adapter;
	private final GoodsDetailData goods;
	
	ThemesDetailGoodsClickListener(ThemesDetailGoodsAdapter goodsAdapter, GoodsDetailData model) {
		super();
		adapter = goodsAdapter;
		goods = model;
	}

	public final void onClick(View view){
		// ignore repeated clicks within 1.5 seconds
		if(System.currentTimeMillis() - adapter.activity.lastClickTime >= 1500L){
			adapter.activity.lastClickTime = System.currentTimeMillis();
			Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			GoodsInfo goodsinfo = new GoodsInfo();
			goodsinfo.setGoodsId(goods.getGoodsId());
			goodsinfo.setModel(goods.getModel());
			goodsinfo.setImagePath(goods.getImagePath());
			goodsinfo.setShopId(goods.getCompanyId());
			goodsinfo.setShopName(goods.getCompanyName());
			goodsinfo.setFromType(goods.getFromType());
			intent.putExtra("goods_data", goodsinfo);
			// Started through the activity with request code 0, so the result returns to
			// ThemesDetailActivity.
			adapter.activity.startActivityForResult(intent, 0);
		}
	}
}
