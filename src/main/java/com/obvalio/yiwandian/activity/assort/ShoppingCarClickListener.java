/*
 * Opens the shopping cart, then finishes every open goods list, subcategory and search screen
 * recorded in ActivityStack, plus this detail screen. Backing out of the cart therefore skips that
 * browsing path.
 */
package com.obvalio.yiwandian.activity.assort;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.home.SearchGoodsActivity;
import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;
import com.obvalio.yiwandian.util.ActivityStack;

import java.util.List;

/**
 * 进入购物车
 * 
 */
final class ShoppingCarClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;

	ShoppingCarClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShoppingCarActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);

		// 关闭已打开的商品列表、分类和搜索页面
		List<Activity> activities = ActivityStack.getActivities();
		for (Activity openActivity : activities) {
			if (openActivity instanceof GoodsTabActivity
					|| openActivity instanceof SubAssortActivity
					|| openActivity instanceof SearchGoodsActivity) {
				openActivity.finish();
			}
		}
		// The detail screen is finished last, after the cart has been started, so the cart ends up
		// as the top screen.
		activity.finish();

	}

}
