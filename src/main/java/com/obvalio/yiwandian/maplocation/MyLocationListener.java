/*
 * Receives each location fix from the client, animates the map to it, places or moves the
 * own-location marker, and rebuilds the popup that shows "我的位置" and the fix's address above that
 * marker. The popup is kept in the activity's locationInfoWindow so MarkerClickListener can show
 * it again on a marker tap. The listener receives fixes only between RegisterLocationTask's
 * delayed registration after resume and the removal in onPause.
 */
package com.obvalio.yiwandian.maplocation;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.DensityUtil;
import com.obvalio.yiwandian.util.Logger;

/**
 * 实现定位回调监听
 */
public final class MyLocationListener implements BDLocationListener {

	/**
	 * Activity whose map and marker fields each fix updates; MyLocationInfoWindowClickListener
	 * also reaches the activity through it.
	 */
	final ChainShopsMapActivity activity;

	/**
	 * Constructor.
	 * 
	 * @param aActivity The outer activity.
	 */
	public MyLocationListener( final ChainShopsMapActivity aActivity )
	{
		activity = aActivity;
	}

	@Override
	public final void onReceiveLocation( final BDLocation location )
	{
		// Map view is not loaded, we do not care the results.
		if ( null == location || null == activity.mapView )
			return;

		Logger.logDebug( "yiwandian", "进入定位监听" );

		// The fix is already in bd09ll, as set in initViews, so its coordinates go straight onto
		// the map.
		LatLng ll = new LatLng( location.getLatitude(), location.getLongitude() );
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng( ll );
		activity.baiduMap.animateMapStatus( u );

		// 标注我的位置
		if ( null == activity.locationMarker )
		{
			if ( null != activity.baiduMap )
			{
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource( R.drawable.map_my );
				MarkerOptions option = new MarkerOptions().position( ll ).icon( bitmap );
				activity.locationMarker = (Marker) activity.baiduMap.addOverlay( option );
			}
		}
		else
		{
			// A later fix moves the marker, and the window below follows it.
			activity.locationMarker.setPosition( ll );
		}

		// 显示当前位置信息
		LinearLayout popupView = new LinearLayout( activity.getApplicationContext() );
		popupView.setBackgroundResource( R.drawable.map_name );
		// Vertical layout puts the title line above the address line.
		popupView.setOrientation( LinearLayout.VERTICAL );
		popupView.setGravity( Gravity.CENTER );
		popupView.setPadding( DensityUtil.dpToPx( activity.getApplicationContext(), 10.0f ),
				DensityUtil.dpToPx( activity.getApplicationContext(), 5.0f ),
				DensityUtil.dpToPx( activity.getApplicationContext(), 10.0f ),
				DensityUtil.dpToPx( activity.getApplicationContext(), 10.0f ) );

		// Make the view
		TextView popText = new TextView( activity.getApplicationContext() );
		popText.setText( "我的位置" );
		popText.setGravity( Gravity.CENTER );
		popText.setTextColor( activity.getResources().getColor( R.color.white ) );
		popText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14.0f );
		TextView popAddr = new TextView( activity.getApplicationContext() );
		popAddr.setText( location.getAddrStr() );
		popAddr.setTextColor( activity.getResources().getColor( R.color.white ) );
		popAddr.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14.0f );
		popupView.addView( popText );
		popupView.addView( popAddr );

		// Add click listener to the view
		final OnInfoWindowClickListener listenerLocation = new MyLocationInfoWindowClickListener( this, location );
		// Locate & bring the popup up.
		LatLng markerPosition = activity.locationMarker.getPosition();
		// Bring the info window up
		activity.locationInfoWindow = new InfoWindow( BitmapDescriptorFactory.fromView( popupView ), markerPosition,
				-DensityUtil.dpToPx( activity.getApplicationContext(), 15.0f ), listenerLocation );
		activity.baiduMap.showInfoWindow( activity.locationInfoWindow );
	}
}
