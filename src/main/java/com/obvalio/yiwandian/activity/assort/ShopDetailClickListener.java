/*
 * Opens ShopDetailActivity for the goods' company id, passed as "shopId". CLEAR_TOP with
 * SINGLE_TOP brings back an existing shop screen in the task rather than adding another.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;

/**
 * 店铺详情
 * 
 */
final class ShopDetailClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	private final GoodsDetailData data;

	ShopDetailClickListener(GoodsDetailActivity activity,
			GoodsDetailData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The shop id sent is the value of getCompanyId().
		intent.putExtra("shopId", data.getCompanyId());
		activity.startActivity(intent);
	}

}
