/*
 * Hot-city list screen. initViews builds the views, adds a floating letter bubble to the window
 * for the side bar, and requests hot cities through ShopApiExecutor with HotCitiesDataCallback.
 * onResume builds and starts a location client that feeds CityLocationListener, and onPause stops
 * it. If no network is available, the request is skipped and the no-network view's refresh button
 * retries it.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.helper.ShopApiExecutor;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontButton;

import java.util.ArrayList;
import java.util.List;

public class HotCitiesListActivity extends BaseActivity {

	HotCitiesSideBar sideBar;
	public TextView sidePositionView;

	LinearLayout locationCityLayout;
	TextView locationCityText;
	
	ListView cityList;
	FrameLayout loadingLayout;

	LocationClient locationClient;
	double latitude;
	double longitude;

	private ShopApiExecutor api;

	

	public WindowManager windowManager;
	/**
	 * Static so helper classes in this package can reach the list; it outlives any single activity
	 * instance.
	 */
	public static List hotCityItems;
	/**
	 * The same listener instance is registered in onResume and unregistered in onPause, so it is
	 * kept in a field.
	 */
	public CityLocationListener locationListener = new CityLocationListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate, so the layout is already in place when the
		// superclass's onCreate runs.
		super.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_hot_cities);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The letter bubble was added to the window manager, so it is removed with this screen.
		windowManager.removeView(sidePositionView);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Logger.logDebug("shopapp", "附近onPause()");
		
		// This stops and unregisters the client created in onResume, so location updates end while
		// the screen is hidden; a fresh client is built on return.
		locationClient.stop();
		locationClient.unRegisterLocationListener(locationListener);

		super.onPause();
	}

	@Override
	protected void onResume() {
		// A null cities means no list is held yet, so each resume requests it again.
		if(cities == null){
			requestHotCities();
		}
		Logger.logDebug("shopapp", "附近onResume()");
		// showLoading starts true, so the loading overlay is shown on every resume until it is set
		// false.
		if (showLoading) {
			loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		// The options request gcj02 coordinates, a fix every 1000 ms, address data, and
		// high-accuracy mode.
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("gcj02");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		
		locationClient.setLocOption(option);
		locationClient.start();
		super.onResume();
	}

	@Override
	public final void initViews() {
		api = new ShopApiExecutor(this);
		setTitleText("附近商铺");
		locationCityText = (TextView) findViewById(R.id.tv_location_city);
		locationCityLayout = (LinearLayout) findViewById(R.id.ll_location_city);
		cityList = (ListView) findViewById(R.id.list);
		sideBar = (HotCitiesSideBar) findViewById(R.id.sideBar);

		// The bubble starts invisible; the side bar shows and hides it while its index is touched.
		sidePositionView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_sidebar_list_position, null);
		sidePositionView.setVisibility(View.INVISIBLE);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// The bubble is its own window layer that takes no focus and no touches, so it floats over
		// the list without blocking the side bar beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(sidePositionView, lp);
		sideBar.setPositionView(sidePositionView);

		requestHotCities();
	}

	/**
	 * 请求热门城市列表
	 */
	public final void requestHotCities () {
		// Without a network, no request is sent and the refresh button is wired to
		// RetryClickListener so the user can try again.
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			// 获取热门城市列表
			api.getHotCities("0017", new HotCitiesDataCallback(this));
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton refreshViewButton = (FontButton) findViewById(R.id.refresh_view_btn);
			refreshViewButton.setOnClickListener(new RetryClickListener(this));
		}
	}

	ArrayList cities = null;
	String cityName = null;
	boolean showLoading = true;
	KeyValue currentCity= new KeyValue();
	Handler handler = new HotCitiesHandler(this);
}
