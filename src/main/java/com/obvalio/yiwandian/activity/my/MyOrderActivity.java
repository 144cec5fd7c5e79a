/*
 * Hosts the two order lists, orders within the last month and older orders, as swipeable tabs.
 * Each list is a real activity started through a LocalActivityManager under id A or B, and its
 * decor view becomes one page of the ViewPager. Tab clicks and page swipes drive the current page
 * and the cursor line under the tabs. Because the embedded activities are not started by the
 * system, results and destruction reach them only through this host.
 */
package com.obvalio.yiwandian.activity.my;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.ArrayList;

/**
 * 我的订单类
 */

public class MyOrderActivity extends BaseActivity {

	// region 显示标签（一个月内和一个月以前）相关变量
	/* 一个月内订单 */
	FontTextView tabOneMonth;
	/* 一个月前订单 */
	FontTextView tabBeforeMonth;
	/* Tab宽度 */
	int tabWidth;
	/* 光标线 */
	ImageView cursor;
	// endregion

	// region 其他参数变量
	Context context = null;

	/* 管理这两个activity的 */
	LocalActivityManager activityManager = null;

	/* 一个月内和一个月前内容页面 */
	ViewPager viewPager = null;
	TabHost tabHost = null;

	/* 光标开始的偏移量 */
	int offset = 0;
	/* 初始为0 */
	int currentIndex = 0;
	boolean scrolled = false;

	/* 窗口宽度 */
	private int screenWidth;
	// endregion

	private View startTabActivity(String id, Intent intent) {
		// Starting through the manager ties the child's lifecycle to this host; only its root view
		// is returned, for use as a pager page.
		return this.activityManager.startActivity(id,
				intent).getDecorView();
	}


	@Override
	public final void initViews() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// region 进行回调处理
		Activity tabActivity = this.activityManager.getActivity("A");
		// Results come back to the host rather than to the embedded activity. Each tab activity is
		// therefore forwarded the result when it exists under its id and has the expected class.
		if ((tabActivity != null)
				&& ((tabActivity instanceof OneMonthOrdersActivity))) {
			((OneMonthOrdersActivity) tabActivity).onActivityResult(
					requestCode, resultCode, intent);
			Logger.logDebug("MyOrderActivity", "进入了回调。。。。。。。。。。。。");
		}

		tabActivity = this.activityManager.getActivity("B");
		if ((tabActivity != null)
				&& ((tabActivity instanceof OneMonthBeforeOrdersActivity)))
			((OneMonthBeforeOrdersActivity) tabActivity).onActivityResult(
					requestCode, resultCode, intent);
		// endregion
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_order_activity);
		super.onCreate(savedInstanceState);
		this.context = this;
		// Single mode is on, so the manager keeps at most one child activity resumed.
		// dispatchCreate runs before any child is started so that saved state is restored first.
		this.activityManager = new LocalActivityManager(this, true);
		this.activityManager.dispatchCreate(savedInstanceState);
		this.screenWidth = AppUtils.getScreenWidth(this);
		this.cursor = ((ImageView) findViewById(R.id.cursor));
		ViewGroup.LayoutParams layoutParams = this.cursor.getLayoutParams();
		layoutParams.width = (this.screenWidth / 2);
		cursor.setLayoutParams(layoutParams);
		tabWidth = screenWidth / 2;
		// Both terms are half the screen, so the offset is zero. On a 1080-pixel screen, tabWidth
		// is 540 and (540 - 540) / 2 = 0, which leaves the cursor at the left edge under the first
		// tab.
		offset = (screenWidth / 2 - this.tabWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(this.offset, 0.0F);
		cursor.setImageMatrix(matrix);

		this.tabOneMonth = ((FontTextView) findViewById(R.id.tv_one_month_orders));
		this.tabBeforeMonth = ((FontTextView) findViewById(R.id.tv_one_month_before_orders));
		// The index given to each tab listener is the page it stands for: 0 for recent orders, 1
		// for older ones.
		tabOneMonth.setOnClickListener(new OrderTabClickListener(this, 0));
		tabBeforeMonth.setOnClickListener(new OrderTabClickListener(this, 1));
		
		setTitleText("我的订单");
		leftButton.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(new OrderNoOpClickListener(this));

		viewPager = ((ViewPager) findViewById(R.id.viewpage));
		// Page order must match those tab indices: page 0 is child A, the recent orders, and page
		// 1 is child B.
		ArrayList pages = new ArrayList();
		pages.add(startTabActivity("A", new Intent(context,
				OneMonthOrdersActivity.class)));
		pages.add(startTabActivity("B", new Intent(context,
				OneMonthBeforeOrdersActivity.class)));

		viewPager.setAdapter(new OrderPagerAdapter(this, pages));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new OrderTabPageChangeListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing isFinishing lets the manager destroy the child activities fully only when the
		// host itself is finishing.
		this.activityManager.dispatchDestroy(isFinishing());
	}

	// region 重写父类方法
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}
	// endregion
}
