/*
 * Lists sale events. initViews sets the title, the request helper and the loading view, and
 * onResume calls loadEvents while no events are held. loadEvents either asks EventHelper for the
 * first page or shows a no-network view with a retry button. The reply travels through
 * EventListCallback to EventListResultRunnable on uiHandler, which fills events and calls
 * showEvents to add one tappable row per event. A row tap opens EventDetailActivity through
 * EventItemClickListener.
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
import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.helper.EventHelper;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

public class EventsActivity extends BaseActivity {

	/**
	 * Reused for each row as it is built. Every row keeps its own click listener, so building
	 * later rows does not change earlier ones.
	 */
	private View itemView;
	private EventHelper requestManager = null;
	/**
	 * Page and list type are sent with every request. Nothing here changes them, so each load asks
	 * for page 1.
	 */
	int pageIndex = 1;
	int listType = 0;
	Handler uiHandler = new EventsHandler(this);
	/**
	 * Null before the first reply; EventListResultRunnable replaces it on every successful reply.
	 */
	List events = null;

	FrameLayout loadingLayout;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.events_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
	public final void initViews() {
		requestManager = new EventHelper(this);

		final Intent intent = getIntent();
		setTitleText("活动");
		// Only the exact extra value "saleDiscount" shows the left button and switches the title;
		// any other or missing value keeps the default title.
		if (intent.getStringExtra("saleDiscount") != null
				&& intent.getStringExtra("saleDiscount").equals("saleDiscount")) {
			leftButton.setVisibility(View.VISIBLE);
			setTitleText("家电特卖");
		}
		// This must be set before onResume reads its visibility to decide whether to load.
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
	}

	public final void showEvents(){
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_events);
		
		for (int i = 0; i < events.size(); i++) {
			EventData memberData = (EventData) events.get(i);
			itemView = LayoutInflater.from(this).inflate(
					R.layout.event_center_item, null);
			MyImageView img = (MyImageView) itemView
					.findViewById(R.id.iv_event_img);
			FontTextView text = (FontTextView) itemView
					.findViewById(R.id.tv_event_title);
			FontTextView endTimeText = (FontTextView) itemView
					.findViewById(R.id.tv_event_end_time);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			if(memberData.getImagePath() != null && memberData.getImagePath().length() >0){
				ImageLoaderUtil.displayImage(memberData.getImagePath(),img,R.drawable.load_banner);
			}else{
				img.setImageResource(R.drawable.load_banner);
			}
			text.setText(memberData.getTitle());
			String endTime = AppUtils.truncate(memberData.getEndTime(),11);
			Logger.logDebug("yiwandian", "活动时间！" + endTime);
			endTimeText.setText(endTime);
			// Rows are appended to ll_events without clearing it first.
			layout.addView(itemView);

			itemView.setOnClickListener(new EventItemClickListener(this, memberData, endTime));
			
		}
	}
	
	public final void loadEvents(){
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			requestManager.getEventCenterList("0017", pageIndex, listType, new EventListCallback(this));
		} else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			findViewById(R.id.refresh_view_btn).setOnClickListener(new RetryEventsClickListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
		// Loads on first show and again whenever the last result was empty, failed or never asked
		// for; not while a request is still pending (its loading view shows), so no row is added
		// twice.
		if((events == null || events.size() == 0) && loadingLayout.getVisibility() != View.VISIBLE){
			loadEvents();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}

}
