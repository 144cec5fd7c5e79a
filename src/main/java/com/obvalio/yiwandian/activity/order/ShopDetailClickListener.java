/*
 * Opens ShopDetailActivity for the clicked shop, with "shopId" taken from the shop's company id.
 * CLEAR_TOP together with SINGLE_TOP reuses an existing shop-detail instance in the task and drops
 * the activities above it.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;

final class ShopDetailClickListener implements View.OnClickListener {
    
    final OrderDetailActivity activity;
    private final ShopGoodsData shop;

    ShopDetailClickListener(OrderDetailActivity orderDetailActivity, ShopGoodsData shop) {
        this.activity = orderDetailActivity;
        this.shop = shop;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("shopId", shop.getCompanyId());
        activity.startActivity(intent);
    }
}
