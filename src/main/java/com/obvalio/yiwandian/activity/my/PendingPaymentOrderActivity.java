/*
 * Lists the user's pending-payment orders in a pull-to-refresh list, fetched page by page through
 * ApiHelper.getOrders with order status 1. initViews makes this activity the list's refresh and
 * scroll listener and starts the first loadOrders. Server results go to
 * PendingPaymentRequestCallback, and the offline case goes to PendingPaymentHandler. The paging
 * fields (pageNum, totalPages, loadedCount, loadingMore, footerView) are package-private, and
 * resetFooter and finishLoading also change them. onScroll moves pageNum forward when the list end
 * is visible and more pages remain, and onRefresh puts everything back to page one.
 */
package com.obvalio.yiwandian.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.helper.ApiHelper;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.OnRefreshListener;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 待付款订单
 * 
 */

public class PendingPaymentOrderActivity extends BaseActivity implements
		AbsListView.OnScrollListener, OnRefreshListener {

	private ApiHelper orderService;
	PullRefreshListView listView;
	FrameLayout loadingLayout;
	private RelativeLayout orderDisplayLayout;
	AccountAddressData accountAddress;
	PendingPaymentOrderAdapter adapter = null;
	View footerView;
	int pageNum = 1;// 页码
	/**
	 * Sent with pageNum as the paging arguments of every getOrders call.
	 */
	int pageSize = 3;// 每页数量
	/**
	 * Starting at 1 makes the onScroll check totalPages > pageNum false, so no second page is
	 * requested until totalPages is raised. onRefresh sets it back to 1.
	 */
	int totalPages = 1;
	RelativeLayout noOrderLayout;
	/**
	 * Status filter passed to getOrders. The pending-receipt screen uses 2 with otherwise matching
	 * code.
	 */
	private int orderStatus = 1;
    SimpleDateFormat dateFormat;
    /**
     * onScroll compares this with the list's totalItemCount and pages further only when the two
     * are equal. onRefresh zeroes it.
     */
    int loadedCount = 0;
    List orderList = new ArrayList<>();

	/**
	 * loadOrders sends this handler message what 1 with PullRefreshListView.DONE when there is no
	 * network.
	 */
	Handler handler = new PendingPaymentHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so view lookups made during the base class's
		// onCreate can find these views.
		setContentView(R.layout.my_orders_query_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);

	}

	@Override
	public final void initViews() {
		setTitleText("待付款订单");
		leftButton.setVisibility(View.VISIBLE);
		orderService = new ApiHelper(this);
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		noOrderLayout = (RelativeLayout) findViewById(R.id.rl_no_order);
		listView = (PullRefreshListView) findViewById(R.id.lv_order);
		orderDisplayLayout = (RelativeLayout) findViewById(R.id.rl_order_display);

		listView.setRefreshListener(this);
		listView.setOnScrollListener(this);
		loadingLayout.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new PendingPaymentOrderItemClickListener(this));

		loadOrders();
	}

	public final void loadOrders() {
		// When offline, no request is made. The handler gets DONE, a toast appears, the no-network
		// view is shown and its reload button is wired to PendingPaymentRefreshClickListener.
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			Logger.logDebug("youpinhui", "当前页pageNum" + pageNum);
			Logger.logDebug("youpinhui", "页面显示个数pagesize" + pageSize);
			// If no username is stored, the preference lookup sends "" as the user.
			this.orderService.getOrders("0017", PrefsHelper.getString("username", ""), null,pageNum, pageSize, orderStatus,new PendingPaymentRequestCallback(this));
		} else {
			handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(PullRefreshListView.DONE)));
			AppUtils.showToast(this, getString(R.string.no_had_network));
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			Button reloadButton = (Button) findViewById(R.id.refresh_view_btn);
			reloadButton.setOnClickListener(new PendingPaymentRefreshClickListener(this));
		}
	}

	/**
	 * The footer is inflated with no parent and added to the list. onRefresh uses a non-null
	 * footerView to decide whether there is a footer to remove.
	 */
	protected final void addFooter() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);
		listView.addFooterView(footerView);
	}

	/**
	 * 页尾移除后置空，以便再次添加
	 */
	final void resetFooter() {
		this.footerView = null;
	}

	/**
	 * 本次加载结束，允许加载下一页
	 */
	final void finishLoading() {
		this.loadingMore = false;
	}

	@Override
	public final void onRefresh() {
		Logger.logDebug("youpinhui", "下拉刷新回调");
		// Resets paging to page one, then detaches the footer and adapter and clears the collected
		// orders before reloading.
		this.pageNum = 1;
		this.totalPages = 1;
		this.loadedCount = 0;
		if (this.footerView != null) {
			// Any exception from removing the footer is swallowed, so the reset still clears
			// footerView and continues.
			try {
				this.listView.removeFooterView(this.footerView);
			} catch (Exception e) {
			}
			this.footerView = null;
		}
		// The list's adapter and the adapter field are both set to null together, so they stay in
		// step.
		this.listView.setBaseAdapter(null);
		this.adapter = null;
		this.orderList.clear();

		loadOrders();

	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.listView.setScrollPosition(firstVisibleItem);
		Logger.logInfo("SearchGoodsActivity", this.loadingMore + "    "
				+ totalItemCount + "    " + firstVisibleItem + "    "
				+ visibleItemCount);

		// This fires once the last row is on screen and no load is running. Example:
		// firstVisibleItem 2 + visibleItemCount 4 >= totalItemCount 6. Then, with loadedCount 6,
		// pageNum 1 and totalPages 3, loadingMore is set and page 2 is requested.
		if (!this.loadingMore && totalItemCount != 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			Logger.logError("SearchGoodsActivity", loadedCount + "    " + totalPages 
					+ "      " + pageNum + "    " + pageSize);
			if (this.loadedCount == totalItemCount
					&& this.totalPages > this.pageNum && this.listView != null
					&& this.listView.getAdapter() != null
					&& this.listView.getAdapter().getCount() > 1) {
				this.loadingMore = true;
				++pageNum;
				loadOrders();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoaderUtil.recycle();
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
	
	long lastTime = 0L;
	/**
	 * Set in onScroll before a page request and cleared by finishLoading. While it is true,
	 * onScroll asks for nothing.
	 */
	boolean loadingMore = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 0 with RESULT_OK reloads the list from page one. Every other code or result
		// is ignored.
		case 0:
			switch (resultCode) {
			case Activity.RESULT_OK:
				onRefresh();
				break;

			default:
				break;
			}
			break;
		}
	}
	
}
