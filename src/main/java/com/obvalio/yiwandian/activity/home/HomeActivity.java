/*
 * Drives a shopping home screen made up of search, navigation entries, a banner flow, a
 * limited-time sale area, a three-item recommendation grid, a theme grid and a three-tab panel.
 * onCreate sizes the tab cursor, inflates the three tab pages into pageViews and attaches page 0.
 * initViews must run before the first onResume, because it sets loginDot and screenWidth. onResume
 * asks HomeLoader and EventHelper for each data set whose field is still null, passing callbacks
 * that hold this activity. showBanner, showAdFlow and initRecommend turn the lists they are given
 * into views, using the fields looked up earlier.
 */
package com.obvalio.yiwandian.activity.home;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.bean.HomeGoodsData;
import com.obvalio.yiwandian.helper.EventHelper;
import com.obvalio.yiwandian.helper.HomeLoader;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontEditText;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyGridView;
import com.obvalio.yiwandian.view.MyImageView;
import com.viewpagerindicator.CircleFlowIndicator;
import com.viewpagerindicator.ViewFlow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HomeActivity extends BaseActivity {

	ScrollView scrollView;
	FrameLayout loadingLayout;
	
	FontEditText searchEditText;
	private ImageView searchIcon;
	LinearLayout panicBuyingContent;  //限时抢购内容容器。
	private FrameLayout loginDot;
	
	private HomeLoader homeLoader;
	private EventHelper eventHelper;
	
	/**
	 * Never assigned in this class, so it stays 0 unless other code sets it; showAdFlow uses it
	 * both as the side buffer and for the starting selection.
	 */
	int bannerPosition;
	
	private View discountView;
	private LinearLayout adLayout;  //广告图层。
	FrameLayout bannerLayout;
	ViewFlow viewFlow;
	CircleFlowIndicator flowIndicator;
	
	LinearLayout modelContent;    //显示容器(新人精选/今日特价/销量排行)
	
	FontTextView newStarterTab;   //新人精选。
	FontTextView discountTab;     //今日特价。
	FontTextView salesRankTab;   //销量排行。

	ImageView cursor;     //选项卡的游标。
	
	MyGridView newStarterGrid;
	
	private List cachedGoods = null;
	ArrayList<View> pageViews = null;
	List<View> discountViews = null;    //今日特价图片列表。
	List dotViews = null;    //广告图片指示小点列表。
	
	List displayGoods = null;   //用以显示于页面的数据列表。
	
	private int screenWidth;   //屏幕的宽度。
	int cursorWidth;       //游标的宽度。
	int cursorOffset = 0;   //游标偏移的位置。
	int cursorPosition = 0;

	long lastClickTime = 0;   //上次点击事件。
	private GridView recommendGrid;    //首页推荐商品Grid列表。
	GridView themeGrid;
	private RecommendGoodsAdapter recommendAdapter = null;
	NewStarterAdapter newStarterAdapter = null;
	ThemeAdapter themeAdapter = null;
	SalesRankAdapter salesRankAdapter = null;
	
	private FontTextView changeGroupView;   //换一批按钮。
	
	Handler handler = new HomeHandler(this);               //处理界面的handler。
	List recommendGoods = null;       //首页推荐商品列表。
	List<EventData> bannerEvents = null;     //轮播活动列表。
	private int retryCount = 0;
	int currentPage = 1;
	int pageNumber = 1;        //限时抢购商品列表页码。
	
	public ArrayList goodsPool = null;
	ListView salesRankList;           //销量排行榜列表。
	private ViewPager adPager;
	
	FontTextView hourText;
	FontTextView minuteText;
	FontTextView secondText;
	FontTextView dayText;
	ImageView dayDot;
	CountdownTickTimer countdownTimer;
	
	SimpleDateFormat hourFormat;
	SimpleDateFormat minuteFormat;
	SimpleDateFormat secondFormat;
	SimpleDateFormat dayFormat;
	
	long panicBuyingEndTime;    //限时抢购最早的结束时间。
	long panicBuyingStartTime;    //倒计时开始的时间。
	
	long countdownMillis = 0;   //倒计时的剩余毫秒数。
	public ArrayList rankList = null;    //排行列表数据。
	public ArrayList themePavilionList = null;  //主题馆列表。
	
	private LinearLayout adDots;   //广告图片指示小点。
	
	String searchKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.home_activity);
		// setContentView comes first, so the layout's views exist when the base class's creation
		// code runs.
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
		Logger.logDebug("yiwandian", "进入了oncreate方法！！！");
		// Both helpers are made here, before onResume sends any request through them.
		homeLoader = new HomeLoader(this);
		eventHelper = new EventHelper(this);
		cursor = (ImageView)findViewById(R.id.cursor);
		android.view.ViewGroup.LayoutParams params = cursor.getLayoutParams();
		// The cursor spans one third of the screen, one tab's width; this relies on screenWidth
		// already having been set by initViews, e.g. 1080 px gives 360.
		params.width = screenWidth/3;
		cursor.setLayoutParams(params);
		cursorWidth = screenWidth / 3; 
		// cursorWidth is the same third of the screen, so the centring offset is always 0: (360 -
		// 360) / 2 = 0 for a 1080 px screen, and the matrix moves the cursor by nothing.
		cursorOffset = (screenWidth / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
		
		bannerLayout = (FrameLayout)findViewById(R.id.fl_banner);
		
		adLayout = (LinearLayout)findViewById(R.id.ad);
		viewFlow = (ViewFlow)adLayout.findViewById(R.id.viewflow);
		flowIndicator = (CircleFlowIndicator)adLayout.findViewById(R.id.viewflowindic);
		
		modelContent = (LinearLayout)findViewById(R.id.ll_model_content);
		
		newStarterTab = (FontTextView)findViewById(R.id.tv_new_starter);
		discountTab = (FontTextView)findViewById(R.id.tv_nowaday_discount);
		salesRankTab = (FontTextView)findViewById(R.id.tv_sales_rank);
		// The indices 0, 1 and 2 match the order in which the three tab pages are added to
		// pageViews below.
		newStarterTab.setOnClickListener(new HomeTabClickListener(this, 0));
		discountTab.setOnClickListener(new HomeTabClickListener(this, 1));
		salesRankTab.setOnClickListener(new HomeTabClickListener(this, 2));
		
		// Only page 0, the new-starter picks, is attached to modelContent at start; the other two
		// pages are just held in the list here.
		pageViews = new ArrayList();
		View newStarterView = LayoutInflater.from(this).inflate(R.layout.new_starter_view, null);
		pageViews.add(newStarterView);
		newStarterGrid = (MyGridView) newStarterView.findViewById(R.id.grid_view2);
		
		// Kept in a field because showBanner later looks up its pager and dot row inside this
		// page.
		discountView = LayoutInflater.from(this).inflate(R.layout.nowaday_discount_view, null);
		pageViews.add(discountView);
		
		View salesRankView = LayoutInflater.from(this).inflate(R.layout.sales_rank_view, null);
		pageViews.add(salesRankView);
		salesRankList = (ListView)salesRankView.findViewById(R.id.lv_sales_rank);
		
		modelContent.addView(pageViews.get(0));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logDebug("yiwandian", "进入了ondestroy方法！！");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.logDebug("yiwandian", "进入了onrestart方法！！！");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
		Logger.logDebug("yiwandian", "进入了onresume方法！！！");
		// The login marker shows only when the stored loginstate is exactly "true"; a missing key
		// falls back to "" and hides it.
		if(PrefsHelper.getString("loginstate", "").equals("true")) {
			loginDot.setVisibility(View.VISIBLE);
		} else {
			loginDot.setVisibility(View.GONE);
		}
		// Each block below runs only while its field is still null, so a resume after that field
		// has been set sends no new request for it.
		if(bannerEvents == null) {
			// Offline, the banner request is skipped without a message; only the goods-pool block
			// below reports the missing network.
			if(AppUtils.isNetworkAvailable()) {
				findViewById(R.id.network_no_view).setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				eventHelper.getEventCenterList("0017", currentPage, 0, new HomeEventListCallback(this));
			}
		}
		if(goodsPool == null) {
			if(AppUtils.isNetworkAvailable()) {
				findViewById(R.id.network_no_view).setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				homeLoader.loadPanicBuying(pageNumber, new HomePanicBuyingCallback(this));
			} else {
				AppUtils.showToast(this, getString(R.string.no_had_network));
				findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
				FontButton refreshButton = (FontButton) findViewById(R.id.refresh_view_btn);
				// The no-network view stays up until a later pass finds the network available; the
				// banner and goods-pool blocks then hide it again.
				refreshButton.setOnClickListener(new HomeResumeClickListener(this));
			}
		}
		if(rankList == null) {
			// loadGoods checks the network itself, so this call does nothing offline.
			loadGoods(1);
		}
		if(themePavilionList == null) {
			if(AppUtils.isNetworkAvailable()) {
				homeLoader.loadThemePavilion(new HomeThemePavilionCallback(this));
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
		Logger.logDebug("yiwandian", "进入了onpause方法！！");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Logger.logDebug("yiwandian", "进入了onstart方法！！！");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Logger.logDebug("yiwandian", "进入了onstop方法！！！");
	}
	
	/**
	 * 获取新人精选商品列表的接口。
	 * @param page 获取的页码。
	 */
	public final void loadGoods(int page) {
		if(AppUtils.isNetworkAvailable()) {
			// The callback is built with the same page number the request used; offline, nothing
			// is sent and no message is shown.
			homeLoader.loadNewMerchandise(page, new HomeNewGoodsCallback(this, page));
		}
	}
	
	@Override
	public final void initViews() {
		scrollView = (ScrollView) findViewById(R.id.sv_home_display);
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		// onCreate's cursor sizing divides this width by three.
		screenWidth = AppUtils.getScreenWidth(this);
		searchEditText = (FontEditText) findViewById(R.id.et_goods_key);
		searchIcon = (ImageView) findViewById(R.id.iv_search_goods);
		panicBuyingContent = (LinearLayout)findViewById(R.id.ll_panic_buying_content);
		searchIcon.setOnClickListener(new HomeSearchClickListener(this));
		findViewById(R.id.rl_person_center).setOnClickListener(new HomeMineTabClickListener(this));
		// loginDot is only set here and onResume reads it, so this method has to run before the
		// first resume.
		loginDot = (FrameLayout)findViewById(R.id.fl_dot_login_state);
		findViewById(R.id.ll_goods_assort).setOnClickListener(new HomeSortTabClickListener(this));
		findViewById(R.id.ll_product_sale_discount).setOnClickListener(new HomeEventsClickListener(this));
		findViewById(R.id.ll_message_center).setOnClickListener(new HomeMessageClickListener(this));
		findViewById(R.id.ll_ewan_side).setOnClickListener(new HomeBesideYiwanClickListener(this));
		themeGrid = (GridView) findViewById(R.id.grid_view3);
		
	}
	
	/**
	 * list must be non-null and non-empty: the loop calls size(), and dot 0 is then marked as
	 * focused. One page and one dot are built for each item.
	 */
	public final void showBanner(List list) {
		adPager = (ViewPager) discountView.findViewById(R.id.vp1);
		adDots = (LinearLayout)discountView.findViewById(R.id.ll_ad_dots);
		// New lists are made on every call, so of the clears below only adDots.removeAllViews()
		// removes anything, namely the dots added by a previous call.
		discountViews = new ArrayList();
		dotViews = new ArrayList();
		if(list != null) {
			adDots.removeAllViews();
			dotViews.clear();
			discountViews.clear();
		}
		for(int i=0; i<list.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.nowaday_discount_single_page, null);
			FontTextView goodsName = (FontTextView)view.findViewById(R.id.goods_name);
			MyImageView image = (MyImageView)view.findViewById(R.id.goods_image);
			FontTextView saleQty = (FontTextView)view.findViewById(R.id.sale_qty);
			HomeGoodsData info = (HomeGoodsData)list.get(i);
			goodsName.setText(info.getGoodsName());
			saleQty.setText(info.getSaleCount() + "人");
			// The placeholder stays until ImageLoaderUtil supplies the picture, and it stays for
			// good when the path is null or empty.
			image.setImageResource(R.drawable.loading_iamge);
			if(info.getImagePath() != null && info.getImagePath().length() > 0) {
				ImageLoaderUtil.displayImage(info.getImagePath(), image, R.drawable.loading_iamge);
			} else {
				image.setImageResource(R.drawable.loading_iamge);
			}
			// The page keeps its goods, since rankList is replaced by the other tabs' answers.
			view.setTag(info);
			discountViews.add(view);
		}
		// Dots are added in page order, so dot i belongs to page i.
		for(int j=0; j<discountViews.size(); j++) {
			View view = LayoutInflater.from(this).inflate(R.layout.long_dot_nomal, null);
			ImageView iv = (ImageView)view.findViewById(R.id.iv_long_dot);
			adDots.addView(view);
			dotViews.add(iv);
		}
		((ImageView)dotViews.get(0)).setImageResource(R.drawable.long_dot_focused);
		// The adapter and page listener are set only after discountViews and dotViews are filled,
		// because both are given the activity alone.
		adPager.setAdapter(new HomePagerAdapter(this));
		adPager.setOnPageChangeListener(new HomeBannerPageListener(this));
	}
	
	void showAdFlow(List list) {
		// 根据广告数量决定是否循环滚动
		if(list != null && list.size() > 1) {
			// A null list skips the size check and takes the non-looping branch.
			viewFlow.setAdapter(new BannerAdapter(this, this, list).setInfinite(true));
		} else {
			viewFlow.setAdapter(new BannerAdapter(this, this, list).setInfinite(false));
		}
		viewFlow.setmSideBuffer(bannerPosition);
		viewFlow.setFlowIndicator(flowIndicator);
		// The auto-scroll timer is stopped before the flow is set up and started again at the end,
		// so each call leaves it freshly started.
		viewFlow.stopAutoFlowTimer();
		viewFlow.a(scrollView);
		// The starting selection is bannerPosition times 1000: 0 while bannerPosition is 0, and
		// 2000 if it were 2.
		viewFlow.setSelection(bannerPosition * 1000);
		viewFlow.startAutoFlowTimer();
	}
	
	/**
	 * 初始化首页推荐商品数据。
	 */
	public final void initRecommend() {
		// Besides the recommendations, this looks up the countdown views and builds their
		// formatters. It then picks three goods from goodsPool at random, at three different
		// positions.
		dayText = (FontTextView)findViewById(R.id.tv_day);
		dayDot = (ImageView)findViewById(R.id.iv_day_dot);
		hourText = (FontTextView)findViewById(R.id.tv_hour);
		minuteText = (FontTextView)findViewById(R.id.tv_minute);
		secondText = (FontTextView)findViewById(R.id.tv_second);
		hourFormat = new SimpleDateFormat("HH");
		// Each formatter uses GMT+0, so a millisecond count formats as its own hours, minutes and
		// seconds with no device offset added: 3,723,000 ms gives 01, 02 and 03.
		hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		minuteFormat = new SimpleDateFormat("mm");
		minuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		secondFormat = new SimpleDateFormat("ss");
		secondFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		dayFormat = new SimpleDateFormat("dd");
		dayFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		changeGroupView = (FontTextView)findViewById(R.id.tv_change_one_group);
		recommendGrid = (GridView)findViewById(R.id.grid_view1);
		displayGoods = new ArrayList();
		if(recommendGoods != null) {
			recommendGoods.clear();
			recommendGoods = null;
		}
		recommendGoods = new ArrayList();
		// Draws come from a copy, so goodsPool is left intact. goodsPool must hold at least three
		// entries, since each draw removes its pick from the copy.
		List randoms = new ArrayList();
		randoms.addAll(goodsPool);

		// Math.random() is below 1, so the index lies in 0..size-1: with 5 goods and 0.5 the first
		// pick is index 2, and the next draws choose from 4 and then 3 goods.
		int random1 = (int) (Math.random() * randoms.size());
		Logger.logDebug("yiwandian", "random1-----" + random1);
		recommendGoods.add(randoms.get(random1));
		randoms.remove(random1);

		int random2 = (int) (Math.random() * randoms.size());
		Logger.logDebug("yiwandian", "random2-----" + random2);
		recommendGoods.add(randoms.get(random2));
		randoms.remove(random2);

		int random3 = (int) (Math.random() * randoms.size());
		Logger.logDebug("yiwandian", "random3-----" + random3);
		recommendGoods.add(randoms.get(random3));
		randoms.remove(random3);

		randoms.clear();
		displayGoods = recommendGoods;
		// The adapter is made once; later calls hand it the new list, so the same grid is
		// refreshed.
		if (recommendAdapter == null) {
			recommendAdapter = new RecommendGoodsAdapter(this, this, displayGoods);
			recommendGrid.setAdapter(recommendAdapter);
		} else {
			recommendAdapter.setGoodsList(displayGoods);
		}
		if(goodsPool.size() >= 3) {
			changeGroupView.setOnClickListener(new HomeRefreshClickListener(this));
		}
	}
}
