/*
 * Handles the locate button. It hides any open info window, clears the selected city and shop
 * names, and stops then restarts the location client, so a fresh fix reaches MyLocationListener
 * and recentres the map.
 */
package com.obvalio.yiwandian.maplocation;

import android.view.View;

final class LocateClickListener implements View.OnClickListener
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
    LocateClickListener( final ChainShopsMapActivity aOwner )
    {
        activity = aOwner;
    }

    @Override
    public final void onClick( View v )
    {
        // 隐藏当前弹出的信息窗口
        if ( null != activity.locationInfoWindow && null != activity.baiduMap )
        {
            activity.baiduMap.hideInfoWindow();
        }
        // With shopName null, a later shop popup tap keeps this screen open unless shopListData
        // restores the name.
        activity.cityName = null;
        activity.shopName = null;

        // 首先停止，更新地图位置
        activity.locationClient.stop();
        // 再调用start()方法启动定位
        activity.locationClient.start();
    }
}
