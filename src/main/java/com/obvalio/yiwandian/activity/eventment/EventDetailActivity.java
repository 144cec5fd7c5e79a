/*
 * Shows one sale event and its goods. initViews reads the event's title, end time, banner path and
 * id from the launch intent, then loadGoods either asks EventHelper for the event's goods or shows
 * a no-network view with close and retry buttons. The reply comes back through EventGoodsCallback,
 * which posts an EventGoodsResultRunnable to uiHandler. That runnable fills goods, hides the
 * loading view and calls showGoods to build one row per item. Tapping a row opens the goods detail
 * screen through GoodsItemClickListener.
 */
package com.obvalio.yiwandian.activity.eventment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.helper.EventHelper;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

public class EventDetailActivity extends BaseActivity {
	private String title;
	private String endTime;
	private String imagePath;
	private String onsaleId;
	/**
	 * Time of the last goods row tap that opened the detail screen. Every row's
	 * GoodsItemClickListener shares it, so taps within 1500 ms of that open are ignored; the
	 * starting value of 0 lets the first tap through.
	 */
	long lastClickTime = 0;
	private EventHelper requestManager = null;
	Handler uiHandler = new DetailHandler(this);
	/**
	 * Filled by EventGoodsResultRunnable before it calls showGoods; it stays null until a
	 * successful reply arrives.
	 */
	List goods = null;

	/**
	 * Shown while a request is pending and hidden by EventGoodsResultRunnable on any reply.
	 */
	FrameLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.event_detail_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	public final void initViews() {
		final Intent intent = getIntent();
		title = intent.getStringExtra("title");
		endTime = intent.getStringExtra("endTime");
		imagePath = intent.getStringExtra("imagePath");
		onsaleId = intent.getStringExtra("onsaleId");
		// Must be set before loadGoods, which sends the request through it and shows
		// loadingLayout.
		requestManager = new EventHelper(this);
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		findViewById(R.id.iv_circle_back).setOnClickListener(new BackClickListener(this));
		loadGoods();
	}
	
	public final void showGoods(){
		MyImageView img = (MyImageView) findViewById(R.id.iv_img);
		FontTextView text = (FontTextView) findViewById(R.id.tv_title);
		FontTextView endTimeText = (FontTextView) findViewById(R.id.tv_end_time);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		// With no banner path, the image view is left as the layout defines it.
		if(imagePath != null && imagePath.length() > 0){
			ImageLoaderUtil.displayImage(imagePath, img, R.drawable.load_banner);
		}
		text.setText(title);
		endTimeText.setText(endTime);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_event_goods);
		
		// Rows are appended to ll_event_goods without clearing it first.
		for (int i = 0; i < goods.size(); i++) {
			GoodsInfo goodsInfo = (GoodsInfo) goods.get(i);
			
			View view = LayoutInflater.from(this).inflate(R.layout.event_goods_item, null);
			MyImageView goodsImage = (MyImageView) view.findViewById(R.id.goods_image);
			FontTextView goodsName = (FontTextView) view.findViewById(R.id.goods_name);
			FontTextView salePrice = (FontTextView) view.findViewById(R.id.sale_price);
			FontTextView marketPrice = (FontTextView) view.findViewById(R.id.market_price);
			
			
			if(goodsInfo.getImagePath() != null && goodsInfo.getImagePath().length() > 0){
				ImageLoaderUtil.displayImage(goodsInfo.getImagePath(), goodsImage, R.drawable.loading_iamge);
			}else{
				goodsImage.setImageResource(R.drawable.loading_iamge);
			}
			goodsName.setText(goodsInfo.getGoodsName());
			salePrice.setText("￥" + AppUtils.formatPrice(goodsInfo.getSalePrice()));
			marketPrice.setText("￥" + AppUtils.formatPrice(goodsInfo.getMarketPrice()));
			
			layout.addView(view);
			view.setOnClickListener(new GoodsItemClickListener(this, goodsInfo));
		}
	}

	public final void loadGoods(){
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			requestManager.getEventGoods(onsaleId, new EventGoodsCallback(this));
		} else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			// The retry button calls loadGoods again, so the screen can recover once the network
			// returns; the close button finishes the activity.
			ImageView closeBtn = (ImageView) findViewById(R.id.iv_circle_back_network);
			closeBtn.setVisibility(View.VISIBLE);
			closeBtn.setOnClickListener(new CloseClickListener(this));
			findViewById(R.id.refresh_view_btn).setOnClickListener(new RetryClickListener(this));
		}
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
	protected void onDestroy() {
		super.onDestroy();
		ImageLoaderUtil.recycle();
	}

}
