/*
 * Opens GoodsDetailActivity with the tapped goods item under the "goods_data" extra. Taps that
 * come sooner than 1500 ms after the last one that opened a screen are ignored.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;

final class GoodsItemClickListener implements android.view.View.OnClickListener {

    final EventDetailActivity activity;
	private final GoodsInfo goods;
	
	GoodsItemClickListener(EventDetailActivity eventDetailActivity, GoodsInfo goodsInfo) {
        super();
		activity = eventDetailActivity;
        goods = goodsInfo;
    }
    
	@Override
	public final void onClick(View v) {
		// The time is shared through the activity, so it throttles all rows together. For example,
		// after an open at t=10000, a tap at t=11000 (1000 ms later) is skipped, while one at
		// t=11600 (1600 ms later) goes through.
		if(System.currentTimeMillis() - activity.lastClickTime >= 1500L){
			activity.lastClickTime = System.currentTimeMillis();
			final Intent intent = new Intent(activity, GoodsDetailActivity.class);
			// FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("goods_data", goods);
			activity.startActivity(intent);
		}
	}

}
