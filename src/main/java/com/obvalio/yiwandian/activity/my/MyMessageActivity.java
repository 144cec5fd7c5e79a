/*
 * Shows the message centre screen: onCreate sets its layout before the base creation and registers
 * it in ActivityStack, and initViews only sets the title and shows the back button.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.ActivityStack;

/**
 * 消息中心界面类
 *
 */
public class MyMessageActivity extends BaseActivity{
	@Override
	public final void initViews() {
		setTitleText("我的消息");
		leftButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_message_activity);
		super.onCreate(savedInstanceState);
		
		ActivityStack.addActivity(this);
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
