/*
 * Launches ShareTool with a bundle describing the shown goods. The bundle carries a fixed download
 * page as the web link, plus the goods' image, name and description.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.wxapi.ShareTool;

/**
 * 分享
 * 
 */
final class ShareClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	private final GoodsDetailData data;

	ShareClickListener(GoodsDetailActivity activity,
			GoodsDetailData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ShareTool.class);
		// SINGLE_TOP avoids stacking a second ShareTool when one is already on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Bundle bundle = new Bundle();
		bundle.putString(ShareTool.WEB_URL_KEY, "http://www.appshop.example/app/phoneappdownload/index.html");
		// The image URL is taken from getImagePath() and the description from getDescription().
		bundle.putString(ShareTool.IMG_URL_KEY, data.getImagePath());
		bundle.putString(ShareTool.TITLE_KEY, data.getGoodsName());
		bundle.putString(ShareTool.DESC_KEY, data.getDescription());
		// The values are stored under ShareTool's own key constants, so ShareTool reads them back
		// under the same names.
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
