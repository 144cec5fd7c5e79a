/*
 * Opens the goods detail screen for a tapped search result, ignoring taps within 1500 ms of the
 * previous one.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;

/**
 * Item监听类
 * 
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchGoodsActivity activity;

    SearchItemClickListener(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		if ((System.currentTimeMillis() - activity.lastRequestTime) < 1500) {
			return;
		}
		activity.lastRequestTime = System.currentTimeMillis();
		// Row 0 opens nothing, and rows are offset by one, so row 3 shows goodsList item 2; the
		// timestamp above is updated even for row 0.
		if (position > 0) {
			GoodsInfo goodsInfo = (GoodsInfo) activity.goodsList.get(position - 1);
			Intent intent = new Intent(activity, GoodsDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("goods_data", goodsInfo);
			activity.startActivity(intent);
		}

	}

}
