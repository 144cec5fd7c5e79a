/*
 * Opens the shop page for one shop entry on the order success screen, with the same flags and
 * fallback id as the buy-now shop button.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;

final class OrderSuccessShopClickListener implements View.OnClickListener {
    final OrderSuccessActivity activity;
    private final ShopGoodsData shopData;

    OrderSuccessShopClickListener(OrderSuccessActivity activity,
            ShopGoodsData shopData) {
        this.activity = activity;
        this.shopData = shopData;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ShopDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing shop page forward and closes the screens
        // stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shopId", this.shopData.getCompanyId() != null ? this.shopData.getCompanyId() : "0017");
        this.activity.startActivity(intent);
    }
}
