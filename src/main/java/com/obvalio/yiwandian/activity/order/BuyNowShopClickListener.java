/*
 * Opens the shop page for the goods being bought.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;

final class BuyNowShopClickListener implements View.OnClickListener {
    final BuyNowActivity activity;

    BuyNowShopClickListener(BuyNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ShopDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a shop page already in this task and closes the screens
        // above it instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null company id falls back to the fixed id "0017".
        intent.putExtra("shopId",
                this.activity.goodsDetail.getCompanyId() != null ? this.activity.goodsDetail.getCompanyId() : "0017");
        this.activity.startActivity(intent);
    }
}
