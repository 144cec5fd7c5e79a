/*
 * Starts the buy-now flow for the shown goods. A zero market price blocks it with a toast, and a
 * missing login state sends the user to LoginActivity instead. Otherwise the goods data is passed
 * to BuyNowActivity as the "goodsDetailData" extra and this detail screen closes.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.order.BuyNowActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

/**
 * 立即购买
 * 
 */
final class BuyNowClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	private final GoodsDetailData data;

	BuyNowClickListener(GoodsDetailActivity activity,
			GoodsDetailData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
	
		if (data.getMarketPrice() == 0) {

			AppUtils.showToast(activity, "该商品已下架");
			return;
		} else {
			String loginState = PrefsHelper.getString(
					"loginstate", "");
			// Only the exact stored string "true" counts as logged in; the empty default fails
			// this check.
			if (!loginState.equals("true")) {
				Intent intent = new Intent(activity,
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
				return;
			}

			Intent intent = new Intent(activity,
					BuyNowActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("goodsDetailData", data);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
