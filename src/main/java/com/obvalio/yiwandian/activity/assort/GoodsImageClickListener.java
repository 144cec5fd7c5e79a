/*
 * Opens GoodsImageDetailActivity with the goods' detail text as the "detail" extra, and refuses
 * with a toast when that text is blank.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;

/**
 * 跳转本地查看全部商品图片（详细）
 * 
 */
final class GoodsImageClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	private final GoodsDetailData data;

	GoodsImageClickListener(GoodsDetailActivity activity,
			GoodsDetailData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// getDetail() carries the detail content; a null or blank value means there is no detail
		// page.
		if (data.getDetail() == null
				|| data.getDetail().trim().length() == 0) {
			AppUtils.showToast(activity, "该商品不支持查看详情");
			return;
		}
		// Taps within 1500 ms of the last accepted tap are dropped, so a quick double tap opens
		// only one screen. For example, a tap 1000 ms after the previous one does nothing. The
		// shared lastClickTime lives on the activity.
		if (System.currentTimeMillis() - activity.lastClickTime < 1500) {
			return;
		}
		activity.lastClickTime = System.currentTimeMillis();
		Intent intent = new Intent(activity,
				GoodsImageDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("detail", data.getDetail());
		activity.startActivity(intent);
	}

}
