/*
 * Toggles whether the shown goods is in the user's collection. Goods with a zero market price are
 * blocked, and users without the "true" login state are sent to LoginActivity. Otherwise the
 * collect record is added or deleted by goods id in the activity's store, and the icon is swapped
 * to match.
 */
package com.obvalio.yiwandian.activity.assort;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

/**
 * 收藏商品
 * 
 */
final class GoodsDetailCollectClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	private final GoodsDetailData data;
	private final ImageView collectIcon;

	GoodsDetailCollectClickListener(GoodsDetailActivity activity,
			GoodsDetailData data, ImageView collectIcon) {
		this.activity = activity;
		this.data = data;
		this.collectIcon = collectIcon;
	}

	@Override
	public void onClick(View v) {
		if (data.getMarketPrice() == 0) {

			AppUtils.showToast(activity, "该商品已下架");
			return;
		} else {
			String loginState = PrefsHelper.getString(
					"loginstate", "");
			// Login is checked before the store is touched, so a logged-out tap changes neither
			// the store nor the icon.
			if (!loginState.equals("true")) {
				Intent intent = new Intent(activity,
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
				return;
			}

			// 判断收藏列表中是否存在该商品ID
			if (activity.collectionStore
					.findGoodsCollect(data.getGoodsId()) == null) {
				// 該商品未收藏，点击收藏
				activity.collectionStore.addGoodsCollect(data, PrefsHelper
						.getString("username", ""));
				// A new record is saved under the stored username, or "" when none is stored. The
				// filled icon marks collected goods, and the delete branch restores the plain
				// icon.
				collectIcon
						.setImageResource(R.drawable.icon_collection_2);
				AppUtils.showToast(activity, "添加收藏成功");
			} else {
				// 点击取消收藏
				activity.collectionStore
						.deleteGoodsCollect(data.getGoodsId());
				AppUtils.showToast(activity, "取消收藏成功");
				collectIcon
						.setImageResource(R.drawable.icon_collection);
			}
		}
	}

}
