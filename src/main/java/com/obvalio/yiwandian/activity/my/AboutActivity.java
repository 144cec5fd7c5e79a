/*
 * Shows the static About screen, filling in the title, the back button and the app version read
 * through AppUtils.getVersionName, and reports its resume and pause to EventTracker.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.analytics.tracker.EventTracker;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so anything the base class does while
		// creating already sees this layout.
		setContentView(R.layout.about_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	/** 
	 * 初始化界面
	 */
	@Override
	public final void initViews() {
		setTitleText("关于优品汇");
		leftButton.setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tv_current_version_code)).setText("当前版本:Android V"+AppUtils.getVersionName(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Matched by the EventTracker.onPause call below, so each visible period of the screen is
		// reported.
		EventTracker.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}

}
