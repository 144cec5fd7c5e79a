/*
 * Closes the open info window whenever the user taps an empty part of the map; point-of-interest
 * taps are left to the map.
 */
package com.obvalio.yiwandian.maplocation;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class MapClickListener implements OnMapClickListener
{
    
    /**
     * Owner object.
     */
    final ChainShopsMapActivity activity;

    /**
     * Constructor.
     * 
     * @param aOwner {@link ChainShopsMapActivity} instance.
     */
    MapClickListener( final ChainShopsMapActivity aOwner )
    {
        activity = aOwner;
    }

    @Override
    public final void onMapClick( LatLng point )
    {
        // 隐藏当前位置信息
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public final boolean onMapPoiClick( MapPoi poi )
    {
        // Returning false reports the point-of-interest tap as not consumed.
        return false;
    }
}
