/*
 * Applies a shop query reply on the UI thread after ShopQueryCallback posts it through the
 * activity's handler. On success it animates to the city centre, then replaces all overlays with
 * one marker per shop, each carrying its data for MarkerClickListener, and requests a popup for
 * each. An empty or missing shop list gives a "no data" toast. A failure shows the reply's text
 * when it has any, and a generic failure message otherwise.
 */
package com.obvalio.yiwandian.maplocation;

import android.os.Bundle;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.obvalio.yiwandian.bean.ShopMapData;
import com.obvalio.yiwandian.util.AppUtils;

import java.util.List;

/**
 * Handler for shop query response.
 * 
 */
final class ShopQueryResultTask implements Runnable
{
    /** Result callback instance. */
    final ShopQueryCallback owner;

    /** Result for query operation. */
    private final boolean isSucc;
    /** Real query result instance. */
    private final Object obj;

    /**
     * Constructor
     * 
     * @param aOwner Result callback instance.
     * @param aIsSucc The result for query operation.
     * @param aObj The real query result instance.
     */
    ShopQueryResultTask( final ShopQueryCallback aOwner, final boolean aIsSucc, final Object aObj )
    {
        owner = aOwner;
        isSucc = aIsSucc;
        obj = aObj;
    }

    @Override
    public final void run()
    {
        if ( isSucc )
        {
            // On success the reply is expected to be a ShopMapData or null; null falls through to
            // the empty-data toast below.
            owner.activity.queryResult = (ShopMapData) obj;
            // Camera moves are skipped once the activity is finishing or has no map.
            if ( ( null != owner.activity.queryResult ) && ( null != owner.activity.baiduMap ) && !owner.activity.isFinishing() )
            {
                // The city centre is read from getCityLatitude and getCityLongitude.
                MapStatusUpdate cityCenter = MapStatusUpdateFactory.newLatLng( new LatLng( owner.activity.queryResult.getCityLatitude(),
                        owner.activity.queryResult.getCityLongitude() ) );
                owner.activity.baiduMap.animateMapStatus( cityCenter );
            }

            // Markers are drawn only for a list with at least one shop; a null or empty list
            // leaves the map as it was.
            if ( null != owner.activity.queryResult && owner.activity.queryResult.getShops() != null && owner.activity.queryResult.getShops().size() > 0 )
            {
                owner.activity.shopList = owner.activity.queryResult.getShops();
                // 首次显示数据
                if ( null == owner.activity.baiduMap )
                {
                    owner.activity.baiduMap = owner.activity.mapView.getMap();
                }
                if ( null != owner.activity.baiduMap )
                {
                    // Clears every overlay, including the "my location" marker, so the next fix
                    // adds that marker again.
                    owner.activity.baiduMap.clear();
                    owner.activity.locationMarker = null;
                    // Raw list cast; each element is used as a ShopMapData.
                    for ( ShopMapData shop : (List<ShopMapData>) owner.activity.shopList )
                    {
                        LatLng position = new LatLng( shop.getLatitude(), shop.getLongitude() );
                        MarkerOptions options = new MarkerOptions().position( position ).icon( owner.activity.markerIcon ).zIndex( 5 );
                        Marker shopMarker = (Marker) owner.activity.baiduMap.addOverlay( options );

                        Bundle bundle = new Bundle();
                        bundle.putSerializable( "shop", shop );
                        // The "shop" Bundle lets a later tap on this marker reopen its popup
                        // through MarkerClickListener.
                        shopMarker.setExtraInfo( bundle );
                        // Called for each shop in list order, so the last shop's popup is the last
                        // one requested.
                        owner.activity.showShopPopup( shop );
                    }
                }
            }
            else
            {
                AppUtils.showToast( owner.activity, "查询数据为空，请稍后继续");
            }
        }
        else if ( null != obj && obj.toString().length() > 0 )
        {
            AppUtils.showToast( owner.activity, obj.toString());
        }
        else
        {
            AppUtils.showToast( owner.activity, "获取数据失败，请稍后继续");
        }
    }
}
