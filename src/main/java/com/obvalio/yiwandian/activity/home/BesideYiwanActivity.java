/*
 * Shows a fixed set of four demonstration stores. initViews sets the title and back button, shows
 * the loading layer and posts a delayed BesideYiwanHideRunnable. showShops fills the four store
 * cards from drawables and string literals when the network is up. When it is down, showShops
 * shows the no-network view with a refresh button instead. No store data is fetched: every value
 * shown comes from resources or literals in this class.
 */
package com.obvalio.yiwandian.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;

public class BesideYiwanActivity extends BaseActivity {

	FrameLayout loadingLayout;
	
	private Handler handler = new BesideYiwanHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist when the base
		// class's creation code runs.
		setContentView(R.layout.beside_yiwan_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}
	
	@Override
	public final void initViews() {
		leftButton.setVisibility(View.VISIBLE);
		setTitleText("示范门店");
		loadingLayout = (FrameLayout)findViewById(R.id.loading_layout);
		
		// The loading layer is shown now, and BesideYiwanHideRunnable runs on the activity's
		// handler no sooner than 1 * 1000 = 1000 ms later.
		loadingLayout.setVisibility(View.VISIBLE);
		handler.postDelayed(new BesideYiwanHideRunnable(this), 1 * 1000);
	}
	
	/**
	 * Assumes the layout holds the four cards beside1 to beside4, each with the same child ids, so
	 * one set of ids is looked up inside each card.
	 */
	public final void showShops() {
		LinearLayout shop1 = (LinearLayout)findViewById(R.id.beside1);
		LinearLayout shop2 = (LinearLayout)findViewById(R.id.beside2);
		LinearLayout shop3 = (LinearLayout)findViewById(R.id.beside3);
		LinearLayout shop4 = (LinearLayout)findViewById(R.id.beside4);
		if(AppUtils.isNetworkAvailable()) {
			// Hidden on success, so a no-network view left from an earlier failed attempt
			// disappears after a refresh.
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			ImageView pic1 = (ImageView)shop1.findViewById(R.id.iv_beside_shop);
			pic1.setImageResource(R.drawable.ywd1);
			((FontTextView)shop1.findViewById(R.id.tv_beside_name)).setText("示例家电一号店");
			((FontTextView)shop1.findViewById(R.id.tv_beside_description)).setText("主营：主要销售厨房电器  家用空调");
			((FontTextView)shop1.findViewById(R.id.tv_beside_address)).setText("地址：示例路1号");
			// Each card's hotline gets its own listener, built from the activity alone, so the
			// listener is given no value saying which store was tapped.
			shop1.findViewById(R.id.ll_beside_hotline).setOnClickListener(new BesideYiwanHotlineListener(this));
			ImageView pic2 = (ImageView)shop2.findViewById(R.id.iv_beside_shop);
			pic2.setImageResource(R.drawable.ywd2);
			((FontTextView)shop2.findViewById(R.id.tv_beside_name)).setText("示例家电二号店");
			((FontTextView)shop2.findViewById(R.id.tv_beside_description)).setText("主营：厨房电器");
			((FontTextView)shop2.findViewById(R.id.tv_beside_address)).setText("地址：示例路2号");
			shop2.findViewById(R.id.ll_beside_hotline).setOnClickListener(new BesideYiwanHotlineListener(this));
			ImageView pic3 = (ImageView)shop3.findViewById(R.id.iv_beside_shop);
			pic3.setImageResource(R.drawable.ywd3);
			((FontTextView)shop3.findViewById(R.id.tv_beside_name)).setText("示例家电三号店");
			((FontTextView)shop3.findViewById(R.id.tv_beside_description)).setText("主营：万家乐厨卫，万和厨卫，林内厨卫");
			((FontTextView)shop3.findViewById(R.id.tv_beside_address)).setText("地址：示例路3号");
			shop3.findViewById(R.id.ll_beside_hotline).setOnClickListener(new BesideYiwanHotlineListener(this));
			ImageView pic4 = (ImageView)shop4.findViewById(R.id.iv_beside_shop);
			pic4.setImageResource(R.drawable.ywd4);
			((FontTextView)shop4.findViewById(R.id.tv_beside_name)).setText("示例家电四号店");
			((FontTextView)shop4.findViewById(R.id.tv_beside_description)).setText("主营：家用电器");
			((FontTextView)shop4.findViewById(R.id.tv_beside_address)).setText("地址：示例路4号");
			shop4.findViewById(R.id.ll_beside_hotline).setOnClickListener(new BesideYiwanHotlineListener(this));
		} else {
			// Offline, no card is filled: the user gets a toast, and the refresh button gets a
			// BesideYiwanClickListener.
			AppUtils.showToast(this, getString(R.string.no_had_network));
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton refreshButton = (FontButton) findViewById(R.id.refresh_view_btn);
			refreshButton.setOnClickListener(new BesideYiwanClickListener(this));
		}
	}
}
