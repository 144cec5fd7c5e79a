/*
 * Opens the shop detail screen for the company an order belongs to, passing the order's company id
 * under the key shopId.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;

final class PendingPaymentShopClickListener implements View.OnClickListener {

    private final ShopGoodsData goods;

    final PendingPaymentOrderAdapter adapter;

    PendingPaymentShopClickListener(PendingPaymentOrderAdapter adapter, ShopGoodsData goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ShopDetailActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing shop detail screen in the task has the
        // screens above it closed and receives this intent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shopId", goods.getCompanyId());
        adapter.activity.startActivity(intent);
    }

}
