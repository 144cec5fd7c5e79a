/*
 * Adds the shown goods to the activity's shopping cart store on click. Goods with a zero market
 * price are refused, and goods already in the cart (matched by goods id) are not added twice.
 * Either way, the cart badge is then refreshed from the store's full cart list.
 */
package com.obvalio.yiwandian.activity.assort;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.List;

/**
 * 加入购物车
 * 
 */
final class AddToCartClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	private final GoodsDetailData data;

	AddToCartClickListener(GoodsDetailActivity activity,
			GoodsDetailData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// A market price of exactly 0 blocks the add and leaves the badge untouched.
		if (data.getMarketPrice() == 0) {

			AppUtils.showToast(activity, "该商品已下架");
			return;
		} else {
			if (activity.collectionStore.findShoppingCart(data.getGoodsId()) == null) {
				activity.collectionStore.addShoppingCart(data, PrefsHelper
						.getString("username", ""));
				AppUtils.showToast(activity, "加入购物车成功");
			} else {
				AppUtils.showToast(activity, "该商品已经加入购物车，请勿重复添加");
			}

			// The badge is recounted from the store on every tap, so three cart entries show "3".
			// A null or empty list hides the badge.
			List list = activity.collectionStore.queryShoppingCarts();
			if (list != null && list.size() > 0) {
				activity.cartCountView.setVisibility(View.VISIBLE);
				activity.cartCountView.setText(String.valueOf(list.size()));
			} else {
				activity.cartCountView.setVisibility(View.GONE);
			}
		}
	}

}
