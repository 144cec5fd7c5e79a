/*
 * Lists orders older than a month, fetched from the server with the "OUT" flag three at a time. It
 * supports pull-to-refresh and loads further pages as the list is scrolled to its end. onRefresh
 * resets paging and the adapter and calls loadOrders, whose request is answered through
 * OneMonthBeforeOrdersCallback. The handler, adapter, footer, orders list and paging fields are
 * state shared with that callback and handler. The loadingMore flag set in onScroll stays on until
 * finishLoading is called, so scrolling starts no second page request before then.
 */
package com.obvalio.yiwandian.activity.my;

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
 * 一个月前订单类
 */
public class OneMonthBeforeOrdersActivity extends BaseActivity implements
		AbsListView.OnScrollListener, OnRefreshListener {

	//region 主控件
	private RelativeLayout orderDisplayLayout;
	PullRefreshListView orderListView;
	RelativeLayout emptyView;
	OneMonthBeforeOrderListAdapter adapter = null;

	//endregion
	/* 订单查询当前页面 */
	int pageNum = 1;
	/* 订单查询每页个数 */
	int pageSize = 3;
	/* 订单查询总页数 */
	int totalPages = 1;
	/**
	 * Compared with the list's item count in onScroll: a next page is requested only while the two
	 * are equal. onRefresh sets it back to 0.
	 */
	int lastItemCount = 0;
	/* 订单查询画面的加载进程 */
	FrameLayout loadingLayout;
	
	//region 私有变量
	List orders = new ArrayList();
	Handler handler = new OneMonthBeforeOrdersHandler(this);

	long lastClickTime = 0;
	private ApiHelper orderApi;
	AccountAddressData accountData;
	SimpleDateFormat dateFormat;
	//endregion
	
	// region 底部加载加载变量
	View footerView;
	/**
	 * True from the moment onScroll requests a page until finishLoading clears it.
	 */
	boolean loadingMore = false;
	//endregion

	
	
	// region 初始化各个view
	 @Override
	 public final void initViews() {
		this.orderApi= new ApiHelper(this);
				
		this.loadingLayout = ((FrameLayout) findViewById(R.id.loading_layout));
		findViewById(R.id.title).setVisibility(View.GONE);
		this.emptyView = ((RelativeLayout) findViewById(R.id.rl_no_order));

		this.orderListView = ((PullRefreshListView) findViewById(R.id.lv_order));
		this.orderDisplayLayout = (RelativeLayout) findViewById(R.id.rl_order_display);

		this.orderListView.setRefreshListener(this);
		this.orderListView.setOnScrollListener(this);

		// The overlay is shown from the start, before onResume triggers the first load.
		this.loadingLayout.setVisibility(View.VISIBLE);
		
        this.orderListView.setOnItemClickListener(new OneMonthBeforeOrderItemClickListener(this));
	}
	
	 //endregion
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_orders_query_activity);
		super.onCreate(savedInstanceState);

		ActivityStack.addActivity(this);
	}
	
//region override
@Override
protected void onDestroy() {
	super.onDestroy();
	ImageLoaderUtil.recycle();
}

@Override
protected void onResume() {
	super.onResume();
	Logger.logDebug("yiwandian", "OneMonthBeforeOrdersActivity进入onresume方法！");
	// Orders are reloaded from page 1 each time the tab is shown.
	onRefresh();
}
@Override
protected void onPause() {
	super.onPause();
	Logger.logDebug("yiwandian", "进入onpause方法！");
}
@Override
public void onScroll(AbsListView view, int firstVisibleItem,
		int visibleItemCount, int totalItemCount) {
	orderListView.setScrollPosition(firstVisibleItem);
	if (!this.loadingMore)
	{
		// Example: first visible 2, 3 visible and 5 items in total gives 2 + 3 >= 5, so the end is
		// reached. With lastItemCount 5, totalPages 3 and pageNum 1, the next request is for page
		// 2.
		if ((totalItemCount != 0) && 
				(firstVisibleItem + visibleItemCount >= totalItemCount))
		{
			if ((lastItemCount == totalItemCount) && (this.totalPages > this.pageNum))
			{
				// The adapter must hold more than one row before paging starts; a list with zero
				// or one row never asks for another page.
				if ((orderListView != null) && (this.orderListView.getAdapter() != null) && (orderListView.getAdapter().getCount() > 1))
				{
					this.loadingMore = true;
					// The page number moves forward before the call, so loadOrders sends the new
					// page.
					this.pageNum += 1;
					loadOrders();
				}
			}
		}
	}
}

@Override
public void onScrollStateChanged(AbsListView view,
		int scrollState) {
}

@Override
protected void onActivityResult(int requestCode, int resultCode,
		Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	switch (requestCode)
	{
	case 0:
	{
		switch (resultCode)
		{
		// RESULT_OK for request 0 falls through to return after refreshing; any other result
		// does nothing.
		case RESULT_OK:
			this.onRefresh();
		default:
		return;
		}
	}

	default:
		return;
	}

	
}
//endregion
//region 私有方法
public final void loadOrders()
{
	if (AppUtils.isNetworkAvailable())
	{
		findViewById(R.id.network_no_view).setVisibility(View.GONE);
		Logger.logDebug("yiwandian", "当前页pageNum" + pageNum);
		Logger.logDebug("yiwandian", "页面显示个数pagesize"+pageSize);
	 	
	 	// The username is read from preferences on each call, so every page request uses the
	 	// current saved value.
	 	String name=PrefsHelper.getString("username", "");
		orderApi.getOrders("0017", name, "OUT", pageNum, pageSize, 0,
				new OneMonthBeforeOrdersCallback(this));
	}
	else{
		// Offline, no request is made: the handler gets message 1 with the DONE state, a toast is
		// shown, and the no-network view's button gets a retry listener.
		this.handler.sendMessage(this.handler.obtainMessage(1, Integer.valueOf(PullRefreshListView.DONE)));
		AppUtils.showToast(this, getString(R.string.no_had_network));
		findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
		((Button)findViewById(R.id.refresh_view_btn)).setOnClickListener(new OneMonthBeforeRetryClickListener(this));
	}
	
}

protected final void addLoadingFooter()
{
	// A new footer view is inflated on each call and added below the list rows.
	this.footerView= LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
	this.orderListView.addFooterView(this.footerView);
}

/*
* 页尾移除后置空，以便再次添加
*/
final void resetFooter()
{
	this.footerView = null;
}

/*
* 本次加载结束，允许加载下一页
*/
final void finishLoading()
{
	this.loadingMore = false;
}

//endregion
@Override
public final void onRefresh()
{
	Logger.logDebug("yiwandian", "下拉刷新回调");
	
	// Paging restarts at page 1 with one known page, so scrolling cannot request more pages until
	// totalPages is raised again.
	this.pageNum = 1;
	this.totalPages = 1;
	this.lastItemCount = 0;
	if (this.footerView != null)
	{
		try
		{
			// A failure to remove the footer is ignored. The reference is still dropped, so a
			// later addLoadingFooter starts from a clean state.
			this.orderListView.removeFooterView(this.footerView);
		}
		catch (Exception ex)
		{
		}

		this.footerView = null;
	}

	// Detaching the adapter and clearing the orders empties the list before page 1 is fetched
	// again.
	orderListView.setBaseAdapter(null);
	this.adapter = null;
	this.orders.clear();

	loadOrders();
}
}
