package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.InvoiceData;
import com.obvalio.yiwandian.maplocation.ChainShopsMapActivity;

/**
 * Opens the chain-shop map, passing the shop's fields in an InvoiceData whose setter names do not
 * match the data they carry.
 */
final class OpenChainShopsMapListener implements View.OnClickListener {
    final ShopDetailActivity shopActivity;

	OpenChainShopsMapListener(ShopDetailActivity shopDetailActivity) {
		this.shopActivity = shopDetailActivity;
	}

    @Override
    public final void onClick(View v) {
        // A tap before the shop details have loaded does nothing.
        if (shopActivity.shopInfo != null) {
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.setTotalAmount(shopActivity.shopInfo.getWeight());
            invoiceData.setPaidAmount(shopActivity.shopInfo.getVolume());
            invoiceData.setTitle(shopActivity.shopId);
            invoiceData.setSubtitle(shopActivity.shopInfo.getDetail());
            Intent intent = new Intent(shopActivity, ChainShopsMapActivity.class);
            // SINGLE_TOP reuses the map screen when it is already on top, instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("shopListData", invoiceData);
            shopActivity.startActivity(intent);
        }
    }
}
