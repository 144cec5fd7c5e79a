/*
 * Opens the shop detail screen for the company of a pending-receipt order, passing its company id
 * under the key shopId.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopGoodsData;

final class PendingReceiptShopClickListener implements View.OnClickListener {

    private final ShopGoodsData order;

    final PendingReceiptOrderAdapter adapter;

    PendingReceiptShopClickListener(PendingReceiptOrderAdapter adapter, ShopGoodsData order) {
        this.adapter = adapter;
        this.order = order;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ShopDetailActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing shop detail screen forward, closing the
        // screens above it, instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shopId", order.getCompanyId());
        adapter.activity.startActivity(intent);
    }

}
