/*
 * Attached to the location row of the shop detail header, this listener reads the activity's
 * shopInfo and shopId at click time, so it uses whatever details were loaded last.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.bean.ShopMapData;
import com.obvalio.yiwandian.maplocation.ChainShopsMapActivity;

/**
 * Opens the chain-shop map, passing the shop's fields in a ShopMapData.
 */
final class OpenChainShopsMapListener implements View.OnClickListener {
    final ShopDetailActivity shopActivity;

	OpenChainShopsMapListener(ShopDetailActivity shopDetailActivity) {
		this.shopActivity = shopDetailActivity;
	}

    @Override
    public final void onClick(View v) {
        // Clicks do nothing until the shop detail result has filled shopInfo.
        if (shopActivity.shopInfo != null) {
            ShopMapData shopMapData = new ShopMapData();
            shopMapData.setLatitude(shopActivity.shopInfo.getLatitude());
            shopMapData.setLongitude(shopActivity.shopInfo.getLongitude());
            shopMapData.setShopId(shopActivity.shopId);
            shopMapData.setShopName(shopActivity.shopInfo.getShopName());
            Intent intent = new Intent(shopActivity, ChainShopsMapActivity.class);
            // SINGLE_TOP reuses the map screen when it is already on top of the task instead of
            // stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("shopListData", shopMapData);
            shopActivity.startActivity(intent);
        }
    }
}
