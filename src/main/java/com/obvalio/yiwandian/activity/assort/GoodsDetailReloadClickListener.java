/*
 * Re-runs the goods detail request by calling loadGoodsDetail on the screen when the reload button
 * is tapped.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

/**
 * 重新加载按钮点击监听
 * 
 */
final class GoodsDetailReloadClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;

	GoodsDetailReloadClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadGoodsDetail();
	}
}
