/*
 * Lists orders from the last month, fetched from the server with the "IN" flag three at a time. It
 * supports pull-to-refresh and loads further pages as the list is scrolled to its end. The first
 * load starts at the end of initViews, and onResume does not reload. Results come back through
 * OneMonthOrdersRequestCallback, which shares the paging fields, footer, adapter, orders list and
 * handler with this class. The loadingMore flag, set in onScroll, blocks a second page request
 * until finishLoading clears it.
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
 * 一个月内订单类
 * 订单综合查询
 */
public class OneMonthOrdersActivity extends BaseActivity implements
		AbsListView.OnScrollListener, OnRefreshListener {

	//region 主控件
	private RelativeLayout orderDisplayLayout;
	PullRefreshListView orderListView;
	RelativeLayout emptyView;
	OneMonthOrderListAdapter adapter = null;

	//endregion
	/* 订单查询当前页面 */
	int pageNum = 1;
	/* 订单查询每页个数 */
	int pageSize = 3;
	/* 订单查询总页数 */
	int totalPages = 1;
	private boolean isFirstLoad = false;
	/**
	 * Checked against the list's item count in onScroll: a next page is requested only while the
	 * two match. onRefresh sets it back to 0.
	 */
	int lastItemCount = 0;
	/* 订单查询画面的加载进程 */
	  FrameLayout loadingLayout;
	
	//region 私有变量
	List orders = new ArrayList();
	Handler handler = new OneMonthOrdersHandler(this);
	long lastClickTime = 0;
	private ApiHelper orderApi;
	AccountAddressData accountData;
	SimpleDateFormat dateFormat;
	//endregion
	
	//region 底部加载加载变量
	 View footerView;
	/**
	 * Set when onScroll asks for a page and cleared only by finishLoading, so scroll events in
	 * between request nothing.
	 */
	boolean loadingMore = false;
	//endregion

	
	//region 初始化view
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

		// The overlay is shown before the first request below is sent.
		this.loadingLayout.setVisibility(View.VISIBLE);
		
        this.orderListView.setOnItemClickListener(new OneMonthOrderItemClickListener(this));
		//加载订单
		loadOrders();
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
	Logger.logDebug("yiwandian", "OneMonthOrdersActivity进入onresume方法！");
}



@Override
public void onScroll(AbsListView view, int firstVisibleItem,
		int visibleItemCount, int totalItemCount) {
	orderListView.setScrollPosition(firstVisibleItem);
	Logger.logInfo("SearchGoodsActivity", loadingMore+"    "+totalItemCount+"    "
	+firstVisibleItem+"    "+visibleItemCount);
	if (!loadingMore)
	{
		if ((totalItemCount != 0) && 
				(firstVisibleItem + visibleItemCount >= totalItemCount))
		{
			Logger.logError("SearchGoodsActivity", lastItemCount+"    "+totalPages+"      "
					+pageNum+"    "+pageSize);
			if ((lastItemCount == totalItemCount) && (totalPages > pageNum)){
				// More than one row must be in the adapter before paging; a list holding zero or
				// one row never asks for another page.
				if ((orderListView != null) && (orderListView.getAdapter() != null) && (orderListView.getAdapter().getCount() > 1))
				{
					this.loadingMore = true;
					// The page number is incremented before loadOrders, so the request carries the
					// new page.
					pageNum++;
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
		case RESULT_OK:
			onRefresh();
		// RESULT_OK falls through into this return after refreshing; any other result for request
		// 0 does nothing.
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
	 	
	 	// The saved username is read on each call, so every page request uses the current stored
	 	// value.
	 	String name=PrefsHelper.getString("username", "");
		orderApi.getOrders("0017", name, "IN", pageNum, pageSize, 0,
				new OneMonthOrdersRequestCallback(this));
	}
	else{
		// Offline, no request goes out: the handler receives message 1 with DONE, the user gets a
		// toast, and the no-network button is given a retry listener.
		handler.sendMessage(this.handler.obtainMessage(1, Integer.valueOf(PullRefreshListView.DONE)));
		AppUtils.showToast(this, getString(R.string.no_had_network));
		findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
		((Button)findViewById(R.id.refresh_view_btn)).setOnClickListener(new OneMonthOrdersRefreshClickListener(this));
	}
	}
	
	
	
/*
* 定义分页查询添加的页尾
*/
protected final void addLoadingFooter()
{
	// Each call inflates a new footer and adds it under the list; its reference is kept so
	// onRefresh can remove it.
	this.footerView= LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
	this.orderListView.addFooterView(footerView);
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
	
	this.pageNum = 1;
	this.totalPages = 1;
	this.lastItemCount = 0;
	if (this.footerView != null)
	{
		try
		{
			// A failed footer removal is ignored, and the reference is cleared either way.
			this.orderListView.removeFooterView(this.footerView);
		}
		catch (Exception ex)
		{
		}

		this.footerView = null;
	}

	// With the adapter detached and the orders cleared, the list is empty until page 1 arrives
	// from loadOrders.
	orderListView.setBaseAdapter(null);
	this.adapter = null;
	this.orders.clear();

	loadOrders();
}

}
