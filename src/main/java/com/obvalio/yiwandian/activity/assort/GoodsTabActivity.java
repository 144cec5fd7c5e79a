/*
 * Lists the goods of one category under three tabs (default, sales, price). Each tab is a
 * PullRefreshListView page inside a ViewPager, with a sliding cursor under the tab row. All three
 * tabs share one paging state (pageNumber, pageSize, maxPage, lastItemCount) and one loadGoodsList
 * request through GoodsHelper, whose reply goes to GoodsTabDataCallback. The loading flag blocks
 * overlapping requests and loadingMore blocks extra page requests; finishRefresh and
 * finishLoadMore clear them. Pulling to refresh resets paging and empties all three lists, and
 * scrolling to the bottom asks for the next page.
 */
package com.obvalio.yiwandian.activity.assort;

import android.app.LocalActivityManager;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.GoodsHelper;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.OnRefreshListener;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsTabActivity extends BaseActivity implements
		AbsListView.OnScrollListener, OnRefreshListener {
	
	LinearLayout salesEmpty, priceEmpty;
	
	GoodsListAdapter defaultAdapter, salesAdapter, priceAdapter;
	
	LinearLayout defaultLoading, salesLoading, priceLoading;
	LinearLayout defaultEmpty;
	
	FontTextView defaultTab, salesTab, priceTab;
	LinearLayout defaultTabLayout, salesTabLayout, priceTabLayout;
	
	ImageView cursor; // 滚动条
	int tabWidth; // 选项卡宽度
	private int screenWidth;

	Context context = null;
	LocalActivityManager activityManager = null;
	ViewPager viewPager = null;
	int cursorOffset = 0; // 动画图片偏移量
	int currentTab = 0; // 当前页卡编号
	
	private GoodsHelper goodsRequestApi;
	
	DbOperation collectionStore;
	
	PullRefreshListView defaultListView, salesListView, priceListView;
	
	private String categoryId;
	private String categoryName;
	
	/**
	 * This is the paging state shared by all three tabs: pages start at 1, and six goods are
	 * requested per page.
	 */
	boolean loading = false;
	long lastRequestTime = 0;
	int pageNumber = 1;
	int pageSize = 6;
	int maxPage = 1;
	
	int lastItemCount = 0; // 判断滚动加载的最后列表项数以累计

	public List defaultGoods = new ArrayList();
	public List salesGoods = new ArrayList();
	public List priceGoods = new ArrayList();

	List shownImageUrls = new ArrayList();
	
	View footerView, salesFooterView, priceFooterView;

	Handler handler = new GoodsTabHandler(this);

	boolean refreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.goods_tab_activity);

		super.onCreate(savedInstanceState);
		
		ActivityStack.addActivity(this);
		
		context = this;
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		collectionStore = new DbOperation(DbKit.getInstance(this));
		
		screenWidth = AppUtils.getScreenWidth(this);
		// 初始化滚动条
		cursor = (ImageView) findViewById(R.id.cursor);
		ViewGroup.LayoutParams cursorParams = cursor.getLayoutParams();
		cursorParams.width = screenWidth / 3;
		cursor.setLayoutParams(cursorParams);
		
		tabWidth = screenWidth / 3;
		// Because tabWidth is exactly a third of the screen, this offset works out to 0. For a
		// 1080 px screen, (360 - 360) / 2 = 0, so the cursor starts flush with the first tab.
		cursorOffset = (screenWidth / 3 - tabWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix); // 设置动画初始位置
		
		// 初始化选项卡
		defaultTab = (FontTextView) findViewById(R.id.tv_default);
		salesTab = (FontTextView) findViewById(R.id.tv_sales);
		priceTab = (FontTextView) findViewById(R.id.tv_price);
		
		defaultTabLayout = (LinearLayout) findViewById(R.id.ll_default);
		salesTabLayout = (LinearLayout) findViewById(R.id.ll_sales);
		priceTabLayout = (LinearLayout) findViewById(R.id.ll_price);

		// The index given to each GoodsTabSelectListener is the tab's page position: 0 default, 1
		// sales, 2 price. createPage uses the same numbering.
		defaultTabLayout.setOnClickListener(new GoodsTabSelectListener(this, 0));
		salesTabLayout.setOnClickListener(new GoodsTabSelectListener(this, 1));
		priceTabLayout.setOnClickListener(new GoodsTabSelectListener(this, 2));

		categoryName = getIntent().getStringExtra("name");
		categoryId = getIntent().getStringExtra("id");
		if (categoryName != null) {
			categoryName = categoryName.trim();
		}
		setTitleText(categoryName);
		leftButton.setVisibility(View.VISIBLE);
		
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		
		ArrayList goodsViews = new ArrayList();
        // 初始化页面
		goodsViews.add(createPage(0));
		goodsViews.add(createPage(1));
		goodsViews.add(createPage(2));
		
		GoodsTabPagerAdapter tabAdapter = new GoodsTabPagerAdapter(this, goodsViews);
		viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        
        viewPager.setOnPageChangeListener(new GoodsTabPageChangeListener(this));
        // initLoading must come last, because it needs the loading layouts that createPage has
        // just assigned.
        this.initLoading();
	}
	
	/**
	 * 创建选项卡页面
	 */
	private View createPage(int pos) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.goods_list_activity, null);
		if (pos == 0) {
			defaultListView = (PullRefreshListView) view
					.findViewById(R.id.listview);
			defaultListView.setOnScrollListener(this);
			defaultListView.setRefreshListener(this);
			defaultLoading = (LinearLayout) view
					.findViewById(R.id.loading_layout);
			defaultEmpty = (LinearLayout) view
					.findViewById(R.id.empty_layout);
		} else if (pos == 1) {
			salesListView = (PullRefreshListView) view
					.findViewById(R.id.listview);
			salesListView.setOnScrollListener(this);
			salesListView.setRefreshListener(this);
			salesLoading = (LinearLayout) view
					.findViewById(R.id.loading_layout);
			salesEmpty = (LinearLayout) view
					.findViewById(R.id.empty_layout);
		} else if (pos == 2) {
			priceListView = (PullRefreshListView) view
					.findViewById(R.id.listview);
			priceListView.setOnScrollListener(this);
			priceListView.setRefreshListener(this);
			priceLoading = (LinearLayout) view
					.findViewById(R.id.loading_layout);
			priceEmpty = (LinearLayout) view
					.findViewById(R.id.empty_layout);
		}
		
		return view;
	}
	
	/**
	 * 加载商品
	 */
	private void loadGoodsList() {
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			// Only one request runs at a time: a call made while loading is true is dropped.
			// loading is cleared in finishRefresh and finishLoadMore.
			if (!loading) {
				loading = true;
				goodsRequestApi.getCategoryGoods(
						"0017",
						categoryId, pageNumber, pageSize,
						new GoodsTabDataCallback(this));
			}
		} else {
			// Offline, no request starts. Instead the handler gets message 1 carrying
			// PullRefreshListView.DONE, and the refresh button is bound to this activity.
			handler.sendMessage(handler.obtainMessage(1, PullRefreshListView.DONE));
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton btn = (FontButton) findViewById(R.id.refresh_view_btn);
			btn.setOnClickListener(new GoodsTabReloadClickListener(this));
		}
	}

	@Override
	public void initViews() {
	}

	public void initLoading() {
		// The GoodsHelper is created here, so loadGoodsList must not run before initLoading.
		goodsRequestApi = new GoodsHelper(this);

		defaultLoading.setVisibility(View.VISIBLE);
		salesLoading.setVisibility(View.VISIBLE);
		priceLoading.setVisibility(View.VISIBLE);

		this.loadGoodsList();
	}
	
	/**
	 * 添加底部加载视图
	 */
	protected void addFooters() {
		// Each list gets its own footer instance: a view can have only one parent.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);
		salesFooterView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);
		priceFooterView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);
		// footerView also marks that footers are attached. onRefresh removes all three only while
		// it is non-null, and onFooterRemoved clears it.
		defaultListView.addFooterView(footerView);
		salesListView.addFooterView(salesFooterView);
		priceListView.addFooterView(priceFooterView);
	}

	/**
	 * 底部加载视图已移除
	 */
	void onFooterRemoved() {
		footerView = null;
	}

	/**
	 * 刷新完成
	 */
	void finishRefresh() {
		refreshing = false;
		loading = false;
	}

	/**
	 * 加载更多完成
	 */
	void finishLoadMore() {
		loadingMore = false;
		loading = false;
	}

	@Override
	public void onRefresh() {
		// Paging goes back to page 1 with maxPage 1 and lastItemCount 0. With these values,
		// onScroll asks for no further page until maxPage and lastItemCount change again.
		pageNumber = 1;
		maxPage = 1;
		lastItemCount = 0;
		
		// Removal errors are ignored, and footerView is cleared even if one of the removals
		// throws.
		if (footerView != null) {
			try {
				defaultListView.removeFooterView(footerView);
				salesListView.removeFooterView(salesFooterView);
				priceListView.removeFooterView(priceFooterView);
			} catch (Exception e) {
			}
			footerView = null;
		}
		
		// Each tab is emptied at once by detaching its adapter and clearing its backing list. The
		// adapter fields stay null until something assigns them again; onResume skips null
		// adapters.
		defaultListView.setBaseAdapter((BaseAdapter) null);
		defaultAdapter = null;
		defaultGoods.clear();
		
		salesListView.setBaseAdapter((BaseAdapter) null);
		salesAdapter = null;
		salesGoods.clear();
		
		priceListView.setBaseAdapter((BaseAdapter) null);
		priceAdapter = null;
		priceGoods.clear();

		// If an earlier request is still in flight, loading is still true and this call requests
		// nothing.
		this.loadGoodsList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		
		// Each adapter is refreshed in its own try block, so an exception from one does not stop
		// the other two.
		try {
			if (defaultListView != null) {
				if (defaultAdapter != null) {
					defaultAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
		}
		
		try {
			if (salesListView != null) {
				if (salesAdapter != null) {
					salesAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
		}
		
		try {
			if (priceListView != null) {
				if (priceAdapter != null) {
					priceAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	boolean loadingMore = false;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 记录当前位置
		if (defaultListView != null) {
			defaultListView.setScrollPosition(firstVisibleItem);
		}
		if (salesListView != null) {
			salesListView.setScrollPosition(firstVisibleItem);
		}
		if (priceListView != null) {
			priceListView.setScrollPosition(firstVisibleItem);
		}
		
		Logger.logInfo("OrderManagerActivity", loadingMore +"    " +totalItemCount +"    "+firstVisibleItem+"    "+visibleItemCount);
		
		// The bottom counts as reached when the last visible row is the last row, for example
		// firstVisibleItem 3 + visibleItemCount 5 >= totalItemCount 8. A total of 0 never counts.
		if (!loadingMore && totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			Logger.logError("OrderManagerActivity", lastItemCount +"    "+maxPage+"      "+pageNumber+"    "+pageSize);
			// A further page is requested only when totalItemCount equals lastItemCount and
			// maxPage is above pageNumber. With maxPage 3 and pageNumber 3, nothing more loads.
			if (lastItemCount == totalItemCount && maxPage > pageNumber) {
				// The default list's adapter must hold more than one row, whichever tab scrolled.
				if (defaultListView != null && defaultListView.getAdapter() != null && defaultListView.getAdapter().getCount() > 1) {
					// loadingMore blocks further page requests until finishLoadMore resets it.
					loadingMore = true;
					++pageNumber;
					loadGoodsList();
				}
			}
		}
	}
}
