/*
 * Opens the shopping cart screen when the attached view is clicked, by starting
 * ShoppingCarActivity from the shop detail activity given at construction.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;

final class CartClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    CartClickListener(ShopDetailActivity shopDetailActivity) {
        activity = shopDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到购物车页面
        Intent  shopCart = new Intent(activity, ShoppingCarActivity.class);
        activity.startActivity(shopCart);
    }
}
