/*
 * Static consignee information screen that sets its layout, title and back button and reports its
 * resume and pause to EventTracker.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.view.View;

import com.analytics.tracker.EventTracker;
import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.ActivityStack;

public class DeliveryAddressActivity extends BaseActivity {

	/**
	 * 初始化视图
	 */
	@Override
	public final void initViews() {
		setTitleText("收货人信息");
		leftButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in the other screens here, the layout is set before super.onCreate runs.
		setContentView(R.layout.delivery_address_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	@Override
    protected void onPause() {

        super.onPause();
        EventTracker.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        EventTracker.onResume(this);
    }
}
