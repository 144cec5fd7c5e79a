/*
 * Shows a Baidu map of a city's shops together with the device's own position. onCreate can read a
 * city from the "cityData" extra and query its shops through ShopApiExecutor; ShopQueryCallback
 * posts the reply on the handler to ShopQueryResultTask, which places the markers. A single shop
 * passed in "shopListData" is marked and centred directly instead. Location fixes reach
 * MyLocationListener, which RegisterLocationTask registers after each resume and onPause removes,
 * while onStart and onStop start and stop the client. The helper listeners read and write this
 * activity's package-private fields, so baiduMap, locationMarker, locationInfoWindow, cityName and
 * shopName are state they share.
 */
package com.obvalio.yiwandian.maplocation;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.ShopMapData;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.helper.ShopApiExecutor;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.DensityUtil;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontButton;

import java.util.List;

/**
 * 附近门店 -- 选择地图定位
 * 
 */
public class ChainShopsMapActivity extends BaseActivity {

	/**
	 * Log tag for the coordinate debug lines in onCreate.
	 */
	private final String TAG = "ChainShopsMapActivity";

	MapView mapView;
	/**
	 * Set in initViews; wherever it is found null, it is fetched again from mapView before use.
	 */
	BaiduMap baiduMap;
	/**
	 * Created in initViews with GPS, bd09ll coordinates and full address info; started in onStart
	 * and stopped in onStop.
	 */
	LocationClient locationClient;

	private ImageView locateButton;
	private ZoomControlsView zoomControls;

	/**
	 * Created once in onCreate from map_position and used for every shop marker, including those
	 * that ShopQueryResultTask adds.
	 */
	BitmapDescriptor markerIcon;

	/**
	 * Location callback listener
	 */
	public MyLocationListener locationListener = new MyLocationListener(this);
	/**
	 * 第一次定位
	 */
	boolean initialLoad = true;

	/** Current location marker and popup window */
	Marker locationMarker = null;
	/**
	 * Rebuilt by MyLocationListener on each fix. MarkerClickListener shows it again when the
	 * own-location marker is tapped, and LocateClickListener checks it before hiding the open
	 * window.
	 */
	InfoWindow locationInfoWindow = null;

	/** Selected city name. */
	String cityName = null;
	/** Current shop name */
	String shopName = null;
	/** Handler for messages processing. */
	Handler handler = new ShopMapHandler(this);

	/**
	 * 门店数据列表
	 */
	List shopList = null;
	/**
	 * Shop passed in by intent. ShopInfoWindowClickListener reads its name back into shopName
	 * before deciding whether to finish.
	 */
	ShopMapData shopListData;
	/**
	 * Last reply from the shop query, set by ShopQueryResultTask before the city is centred.
	 */
	ShopMapData queryResult = null;

	private ShopApiExecutor shopHelper;

	/** Selected city info. */
	private KeyValue cityInfo = null;

    /**
     * Builds a horizontal popup holding the shop name and an arrow, anchored at the shop's
     * coordinates. Tapping it goes through ShopInfoWindowClickListener to the shop detail screen.
     * It is called for the intent shop, for each queried shop and for each tapped shop marker.
     */
    void showShopPopup( final ShopMapData shop )
    {
        LinearLayout popupView = new LinearLayout( getApplicationContext() );
        popupView.setBackgroundResource( R.drawable.map_name );
        popupView.setOrientation( LinearLayout.HORIZONTAL );
        popupView.setGravity( Gravity.CENTER );
        // Padding is given in dp and converted to px: 10 left, 5 top, 10 right and 10 bottom.
        popupView.setPadding( DensityUtil.dpToPx( getApplicationContext(), 10.0f ),
                DensityUtil.dpToPx( getApplicationContext(), 5.0f ),
                DensityUtil.dpToPx( getApplicationContext(), 10.0f ),
                DensityUtil.dpToPx( getApplicationContext(), 10.0f ) );

        // Make the view
        TextView popText = new TextView( getApplicationContext() );
        popText.setText( shop.getShopName() );
        popText.setTextColor( getResources().getColor( R.color.white ) );
        popText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14.0f );
        ImageView arrowView = new ImageView( getApplicationContext() );
        arrowView.setImageResource( R.drawable.map_arr );
        arrowView.setPadding( DensityUtil.dpToPx( getApplicationContext(), 10.0f ), 0, 0, 0 );
        popupView.addView( popText );
        popupView.addView( arrowView );

        // Add a click listener
        final OnInfoWindowClickListener listener = new ShopInfoWindowClickListener( this, shop );
        // Shop coordinates: getLatitude is the latitude and getLongitude the longitude, matching
        // how every shop marker on this map is placed.
        LatLng shopLocation = new LatLng( shop.getLatitude(), shop.getLongitude() );
        // If the map is not yet stored, it is taken from mapView. Nothing is shown if that also
        // gives null.
        if ( null == baiduMap )
        {
            baiduMap = mapView.getMap();
        }
        // Bring the info window up
        if ( null != baiduMap )
        {
            // The negative y offset lifts the window 30 dp above the shop point, so it sits over
            // the marker icon rather than covering it.
            InfoWindow curInfo = new InfoWindow( BitmapDescriptorFactory.fromView( popupView ), shopLocation,
                    -DensityUtil.dpToPx( getApplicationContext(), 30.0f ), listener );
            baiduMap.showInfoWindow( curInfo );
        }
    }

	@Override
	public final void initViews()
	{
		setTitleText( "附近体验店" );
		leftButton.setVisibility( View.VISIBLE );

		// 地图初始化
		mapView = (MapView) findViewById( R.id.bmapView );
		locateButton = (ImageView) findViewById( R.id.iv_location_current );

		locateButton.setOnClickListener( new LocateClickListener( this ) );
		zoomControls = (ZoomControlsView) findViewById( R.id.zcv_zoom );
		// The SDK's built-in zoom buttons are hidden because ZoomControlsView takes their place.
		mapView.showZoomControls( false );

		baiduMap = mapView.getMap();
		// Enable loading 3D building when overlooking.
		baiduMap.setBuildingsEnabled( true );
		// Starting zoom level is 12 until a fix or a query result moves the camera.
		baiduMap.setMapStatus( MapStatusUpdateFactory.zoomTo( 12.0f ) );

		// 绑定地图和缩放控制组件
		zoomControls.attachMap( mapView );

		locationClient = new LocationClient( this );
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps( true ); // 打开gps
		// bd09ll is Baidu's latitude/longitude system, the same one the map draws in, so fixes can
		// be plotted without conversion.
		option.setCoorType( "bd09ll" ); // 设置坐标类型
		// Requests address details, which getAddrStr later supplies to the location popup and
		// toast.
		option.setAddrType( "all" );
		locationClient.setLocOption( option );

		// 点击图标响应
		baiduMap.setOnMarkerClickListener( new MarkerClickListener( this ) );
		// 点击地图响应
		baiduMap.setOnMapClickListener( new MapClickListener( this ) );
	}

	/**
	 * Load shops in the specified city.
	 * 
	 * @param city city name
	 */
	public final void loadShops(final String city )
	{
		// When offline, the no-network view is shown and its refresh button is bound to a
		// RetryClickListener that calls this method again with the same city. Otherwise the view
		// is hidden and the query is sent.
		if ( AppUtils.isNetworkAvailable() )
		{
			findViewById( R.id.network_no_view ).setVisibility( View.GONE );
			// The reply comes to ShopQueryCallback, which hands it to the UI thread through the
			// handler.
			shopHelper.getShopByCityName( "0017", city, new ShopQueryCallback( this ) );
		}
		else
		{
			findViewById( R.id.network_no_view ).setVisibility( View.VISIBLE );
			( (FontButton) findViewById( R.id.refresh_view_btn ) ).setOnClickListener( new RetryClickListener( this, city ) );
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		setContentView( R.layout.activity_location );
		super.onCreate( savedInstanceState );

		// Must exist before loadShops below, which uses it to send the query.
		shopHelper = new ShopApiExecutor( this );
		markerIcon = BitmapDescriptorFactory.fromResource( R.drawable.map_position );

		// The city name is the value of this KeyValue; without the extra, no query is made.
		cityInfo = (KeyValue) getIntent().getSerializableExtra( "cityData" );
		if ( null != this.cityInfo )
		{
			// Query shops in the specified city.
			this.cityName = cityInfo.getValue();

			loadShops( cityName );
		}
		// Independent of the city extra: when both are present, the single shop is drawn now and
		// the query reply later clears it.
		this.shopListData = (ShopMapData) getIntent().getSerializableExtra( "shopListData" );
		if ( null != this.shopListData )
		{
			this.shopName = this.shopListData.getShopName();
			ShopMapData shop = this.shopListData;

			Logger.logDebug( TAG, "shop.getLongtitude()" + shop.getLongitude() );
			Logger.logDebug( TAG, "shop.getLatitude()" + shop.getLatitude() );
			if ( null == baiduMap )
			{
				baiduMap = mapView.getMap();
			}
			if ( null != baiduMap )
			{
				// Removes any existing overlays so the intent shop is the only marker.
				baiduMap.clear();

				shop.setLatitude( shop.getLatitude() );
				shop.setLongitude( shop.getLongitude() );
				LatLng position = new LatLng( shop.getLatitude(), shop.getLongitude() );
				MarkerOptions options = new MarkerOptions().position( position ).icon( markerIcon ).zIndex( 5 );
				// The Bundle stored under "shop" is what MarkerClickListener reads back to reopen
				// this shop's popup.
				Marker shopMarker = (Marker) baiduMap.addOverlay( options );

				Bundle bundle = new Bundle();
				bundle.putSerializable( "shop", shop );
				shopMarker.setExtraInfo( bundle );
				showShopPopup( shopListData );

				MapStatusUpdate shopCenter = MapStatusUpdateFactory.newLatLng( position );
				// Centres immediately, without animation, on the intent shop.
				baiduMap.setMapStatus( shopCenter );
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Any exception from disabling the location layer or destroying the map view is dropped,
		// so super.onDestroy always runs.
		try
		{
			baiduMap.setMyLocationEnabled( false );
			mapView.onDestroy();
		}
		catch ( Exception e )
		{
			// Nothing
		}
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		mapView.onPause();
		// The listener is removed on pause and added again by the delayed task from onResume.
		locationClient.unRegisterLocationListener( locationListener );
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mapView.onResume();
		// The location listener is registered 500 ms after each resume, so fixes start arriving only
		// after the initial markers and camera moves are set up.
		handler.postDelayed( new RegisterLocationTask( this ), 500L );
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		// Turns the location layer on when the map exists and starts fixes; onStop reverses both
		// steps.
		if ( null != baiduMap )
		{
			baiduMap.setMyLocationEnabled( true );
		}
		locationClient.start();
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if ( null != baiduMap )
		{
			baiduMap.setMyLocationEnabled( false );
		}
		locationClient.stop();
	}

}
