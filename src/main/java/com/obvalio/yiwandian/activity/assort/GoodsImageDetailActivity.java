/*
 * Shows one image, whose URL comes from the "detail" intent extra, in a MyPhotoView; the loading
 * layout is passed to ImageLoaderUtil along with it. initViews starts loading at once when a
 * network is available. Otherwise it shows the no-network view and binds that view's refresh
 * button to this activity.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.MyPhotoView;

/**
 * 商品图片详情页面
 */
public class GoodsImageDetailActivity extends BaseActivity {

	private String imageUrl;

	private MyPhotoView photoView;

	private LinearLayout loadingLayout;

	private Handler handler = new GoodsImageDetailHandler(this);

	@Override
	public void initViews() {
		this.setTitleText("宝贝详情");
		leftButton.setVisibility(View.VISIBLE);
		
		imageUrl = getIntent().getStringExtra("detail");

		photoView = (MyPhotoView) findViewById(R.id.image_detail);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			this.loadImage();
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton btn = (FontButton) findViewById(R.id.refresh_view_btn);
			btn.setOnClickListener(new GoodsImageDetailClickListener(this));
		}
	}

	/**
	 * 加载页面数据
	 */
	public void loadImage() {
		// The no-network view is hidden here as well, so it ends up hidden whichever path calls
		// this method.
		findViewById(R.id.network_no_view).setVisibility(View.GONE);
		ImageLoaderUtil.displayImageWithLoading(this, imageUrl, photoView, loadingLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.goods_image_detail_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view drops its bitmap before ImageLoaderUtil.recycle runs. photoView is assigned
		// only in initViews, so initViews must have run before destruction.
		photoView.setImageBitmap(null);
		ImageLoaderUtil.recycle();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}
}
