/*
 * When the "my location" popup is tapped, shows a short toast with the address of the fix that
 * built it, then closes the popup.
 */
package com.obvalio.yiwandian.maplocation;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.obvalio.yiwandian.util.Logger;

final class MyLocationInfoWindowClickListener implements OnInfoWindowClickListener
{
    /**
     * Owner object.
     */
    final MyLocationListener owner;
    
    /**
     * Current location.
     */
    private final BDLocation location;

    /**
     * Constructor.
     * 
     * @param aOwner The owner object.
     * @param aLocation Current location.
     */
    MyLocationInfoWindowClickListener( final MyLocationListener aOwner, final BDLocation aLocation )
    {
        owner = aOwner;
        // Holds the fix from when the window was made. Each new fix builds a new window with its
        // own listener, so the toast reports that fix's address.
        location = aLocation;
    }

    @Override
    public final void onInfoWindowClick()
    {
        Logger.logDebug( "yiwandian", "点击了我的位置" );
        Toast.makeText( owner.activity, "你当前的位置：" + location.getAddrStr(), Toast.LENGTH_SHORT ).show();
        owner.activity.baiduMap.hideInfoWindow();
    }
}
