/*
 * Opens a popup for a tapped marker. The own-location marker gets back the window
 * MyLocationListener built, and any other marker is treated as a shop whose data rides in its
 * extra info.
 */
package com.obvalio.yiwandian.maplocation;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;
import com.obvalio.yiwandian.bean.ShopMapData;

final class MarkerClickListener implements OnMarkerClickListener
{

    /**
     * Owner object.
     */
    final ChainShopsMapActivity activity;

    /**
     * Constructor.
     * 
     * @param aOwner The {@link ChainShopsMapActivity} instance.
     */
    MarkerClickListener( final ChainShopsMapActivity aOwner )
    {
        activity = aOwner;
    }

    @Override
    public final boolean onMarkerClick( final Marker marker )
    {
        if ( null != activity.locationMarker && marker == activity.locationMarker && null != activity.baiduMap )
        {
            activity.baiduMap.showInfoWindow( activity.locationInfoWindow );
        }
        else
        {
            // Shop markers carry a Bundle with key "shop", set when they are added in onCreate and
            // in ShopQueryResultTask.
            Bundle bundle = marker.getExtraInfo();
            ShopMapData shop = (ShopMapData) bundle.getSerializable( "shop" );
            activity.showShopPopup( shop );
        }
        // Returning true marks the tap as handled.
        return true;
    }

}
