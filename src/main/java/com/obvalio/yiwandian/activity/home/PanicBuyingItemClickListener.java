/*
 * Opens the goods detail screen for the goods of one panic buying row, passing that goods under
 * the key goods_data.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;

/**
 * 首页抢购商品列表Item监听类
 * 
 */
final class PanicBuyingItemClickListener implements View.OnClickListener {
	private final GoodsInfo goods;
    final PanicBuyingAdapter adapter;

    PanicBuyingItemClickListener(PanicBuyingAdapter adapter, GoodsInfo goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		// Ignores taps that come within 1500 ms of the last accepted one, using the activity's
		// lastClickTime.
		if ((System.currentTimeMillis() - adapter.activity.lastClickTime) >= 1500) {
			adapter.activity.lastClickTime = System.currentTimeMillis();
			Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);// 跳转至商品详情页
			// Single top reuses a detail activity that is already at the top of the task instead
			// of stacking another one.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("goods_data", goods);
			// The screen is started through the activity with request code 0, so any result comes
			// back to PanicBuyingActivity.
			adapter.activity.startActivityForResult(intent, 0);

		}
	}

}
