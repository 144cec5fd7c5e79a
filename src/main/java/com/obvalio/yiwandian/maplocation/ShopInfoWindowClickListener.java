/*
 * Opens ShopDetailActivity with the id of the shop whose popup was tapped, and closes the map
 * screen when a shop name is set.
 */
package com.obvalio.yiwandian.maplocation;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.bean.ShopMapData;

final class ShopInfoWindowClickListener implements OnInfoWindowClickListener
{
    
    /**
     * Owner activity.
     */
    final ChainShopsMapActivity activity;
    
    /**
     * Current shop.
     */
    private final ShopMapData shop;

    /**
     * Constructor.
     * 
     * @param aActivity The owner activity.
     * @param aShop Current shop.
     */
    ShopInfoWindowClickListener( final ChainShopsMapActivity aActivity, final ShopMapData aShop )
    {
        activity = aActivity;
        shop = aShop;
    }
    
    @Override
    public final void onInfoWindowClick()
    {
        // For a screen opened with a shop, this restores the name that LocateClickListener may
        // have cleared, so the page still closes after the jump.
        if ( null != activity.shopListData )
            activity.shopName = activity.shopListData.getShopName();
        // 跳转到门店详情
        Intent intent = new Intent( activity, ShopDetailActivity.class );
        // CLEAR_TOP with SINGLE_TOP means that if a detail screen is already in the task, the
        // activities above it are removed and that instance receives the intent instead of a new
        // one being created.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        // The shop id is taken from getShopId.
        intent.putExtra( "shopId", shop.getShopId() );
        activity.startActivity( intent );

        // 有门店名称时关闭当前页面
        if ( null != activity.shopName )
            activity.finish();
    }

}
