/*
 * Shop detail screen: a header with the shop's name, address, introduction and follow state sits
 * above a paged goods list. onCreate attaches the header, then initShopViews wires its listeners,
 * requests the shop detail and loads the first goods page. Results come back through callbacks
 * that post work to handler. onScroll tracks the header's screen position and asks for the next
 * page at the list's end.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.ShopDetail;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.ShopApiExecutor;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.PullRefreshListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity implements AbsListView.OnScrollListener  {
	private FrameLayout redDotLayout;
	private LinearLayout locationLayout;
	private LinearLayout backLayout;
	private LinearLayout favoriteLayout;
	private LinearLayout contactLayout;
	private DbOperation localStore;
	View footerView = null;
	PullRefreshListView goodsListView;
	FrameLayout loadingLayout;
	ImageView backButton;
	ImageView shopCarButton;
	FontTextView followText;
	FontTextView favoriteIcon;
	FontTextView shopNameText;
	FontTextView shopSupportText;
	FontTextView shopAddressText;
	ShopDetail shopInfo = null;
	String shopId = "";
	private int headerX;
	int headerY = 0;
	long lastClickTime = 0;
	private ShopApiExecutor api;
	/**
	 * Pages count from 1 and hold 3 goods each; onScroll advances pageIndex only while it is below
	 * totalPages.
	 */
	private int pageIndex = 1;
	private int pageSize = 3;
	int totalPages = 1;
	int lastTotal = 0;
	ShopGoodsAdapter goodsAdapter;
	String username = null;
	ViewGroup.LayoutParams iconLayoutParams;
	RelativeLayout headerLayout;
	CircleImageView shopIcon;
	LinearLayout grayLine;
	Handler handler = new ShopDetailHandler(this);
	String loginState;
	private int statusBarHeight = 0;
	View headerView = null;
	List goods = new ArrayList();
	/**
	 * loadingMore stops onScroll from starting another page, and requesting stops loadGoods from
	 * sending a second request; resetLoadingState clears both.
	 */
	boolean loadingMore = false;
	boolean requesting = false;
	/**
	 * This shows the loading overlay and sends the detail request to ShopDetailCallback; without a
	 * network it does nothing.
	 */
	private void requestShopInfo(String shopid,String userName){
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			api.getShopDetail("0017", shopid,userName, new ShopDetailCallback(this));
		}
	}

	private void initShopViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		redDotLayout = (FrameLayout) findViewById(R.id.fl_red_dot);

		shopCarButton = (ImageView) findViewById(R.id.iv_shop_car);
		shopCarButton.setOnClickListener(new CartClickListener(this));
		grayLine = (LinearLayout) findViewById(R.id.ll_gray_line);
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		shopIcon= (CircleImageView)findViewById(R.id.civ_shop_icon);
		iconLayoutParams = shopIcon.getLayoutParams();
		shopNameText = (FontTextView) headerView.findViewById(R.id.ftv_shop_name);
		shopSupportText = (FontTextView) headerView.findViewById(R.id.ftv_shop_support);
		shopAddressText = (FontTextView) headerView.findViewById(R.id.ftv_shop_address);
		contactLayout = (LinearLayout) headerView.findViewById(R.id.ll_contact);
		favoriteLayout = (LinearLayout) headerView.findViewById(R.id.ll_farvorite);
		locationLayout = (LinearLayout) headerView.findViewById(R.id.ll_shop_location);
		favoriteIcon = (FontTextView) headerView.findViewById(R.id.ftv_favorite_icon);
		followText= (FontTextView) headerView.findViewById(R.id.ftv_guanzhu_text);
			loginState = PrefsHelper.getString("loginstate","");
			username = PrefsHelper.getString("username", "");
		favoriteLayout.setOnClickListener(new FollowClickListener(this));
		locationLayout.setOnClickListener(new OpenChainShopsMapListener(this));
		// A login state of false or empty requests the shop as a guest with an empty user name,
		// and true sends the stored user name. Any other state, or an empty shopId, sends no
		// detail request.
		if(!"".equals(shopId) && (loginState.equals("false")|| loginState.equals(""))){
			requestShopInfo(shopId,"");
		}else if(!"".equals(shopId) && loginState.equals("true")){
			requestShopInfo(shopId,username);
		}
		backLayout.setOnClickListener(new FinishClickListener(this));
		contactLayout.setOnClickListener(new ContactClickListener(this));
		headerLayout = (RelativeLayout) findViewById(R.id.rl_before_scroll_head);
		headerLayout.getBackground().setAlpha(0);//0~255透明度值
		// A no-op listener still makes the header clickable, so taps on it are consumed there.
		headerLayout.setOnClickListener(new EmptyClickListener(this));
		// The current page is always loaded, whatever the login branch above did.
		loadGoods(shopId,pageIndex,pageSize);
	}
	@Override
	public final void initViews() {
	}

	/**
	 * Sends the follow request to FollowCallback; without a network only a toast is shown.
	 */
	public final void requestFavorite(String shopId,String userName){
		if(AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			api.addFavoriteShop("0017", shopId, userName, new FollowCallback(this));
		}else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
		}
	}
	/**
	 * Calling this again re-reads login state, re-attaches listeners, requests the detail again
	 * and reloads the current pageIndex.
	 */
	public final void setupView(){
		initShopViews();
	}

	public final void requestCancelFavorite(String shopId,String userName){
		if(AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			api.removeFavoriteShop("0017", shopId, userName, new UnfollowCallback(this));
		}else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// localStore, api and shopId must be set before initShopViews, which sends requests and
		// reads shopId.
		setContentView(R.layout.activity_shop_detail);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
		localStore = new DbOperation(DbKit.getInstance(this));
		api = new ShopApiExecutor(this);
		shopId = getIntent().getStringExtra("shopId");
		statusBarHeight = AppUtils.getStatusBarHeight(this);
		// headerView must be inflated before initShopViews, which reads the header's children from
		// it.
		headerView = (LayoutInflater.from(this)).inflate(R.layout.activity_shop_detail_head, null);
		goodsListView = (PullRefreshListView) findViewById(R.id.prlv_shop_goods);
		goodsListView.addHeaderView(headerView);
		goodsListView.setOnScrollListener(this);
		initShopViews();
	}

	/**
	 * footerView is non-null while a footer is attached; onFooterRemoved resets it so addFooter
	 * can add a fresh one.
	 */
	protected final void addFooter(){
		footerView = (LayoutInflater.from(this)).inflate(R.layout.listview_footer, null);
		goodsListView.addFooterView(footerView);
	}

	/**
	 * 尾部视图已移除，下次可重新添加
	 */
	protected final void onFooterRemoved(){
		footerView = null;
	}

	protected final void hideLoading(){
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * 请求结束，允许加载下一页
	 */
	protected final void resetLoadingState(){
		requesting = false;
		loadingMore = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// getLocationOnScreen gives screen pixels, and subtracting the status bar makes headerY 0
		// when the header sits just below it. For example, y 75 with a 75 px status bar gives 0.
		int[] location = new int[2];
		headerView.getLocationOnScreen(location);
		headerX = location[0];
		headerY = location[1] - statusBarHeight;
		// TitleBarScrollTask is posted only when headerY differs from lastHeaderY.
		if (headerY != lastHeaderY)	{
			handler.post(new TitleBarScrollTask(this));
		}
		if (goodsListView != null) {
			goodsListView.setScrollPosition(firstVisibleItem);
		}
		// The next page loads when the last row is visible, the row count equals lastTotal, more
		// pages remain, and the adapter (which counts the header too) has more than one row. For
		// example, first 2, visible 3, total 5, lastTotal 5, totalPages 3 and pageIndex 1 request
		// page 2.
		if (!loadingMore && totalItemCount != 0
				&& firstVisibleItem+visibleItemCount >= totalItemCount
				&& lastTotal == totalItemCount
				&& totalPages > pageIndex
				&& goodsListView != null
				&& goodsListView.getAdapter() != null
				&& goodsListView.getAdapter().getCount() > 1) {
			// Setting loadingMore first keeps later bottom-of-list callbacks from advancing
			// pageIndex again.
			loadingMore = true;
			pageIndex++;
			loadGoods(shopId, pageIndex, pageSize);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

	}
	int lastHeaderY = 0;
	/**
	 * GoodsPageCallback carries pageIndex and pageSize back with the result, and a call made while
	 * requesting is true is dropped. Without a network, the refresh button is wired to
	 * ShopDetailReloadClickListener.
	 */
	private void loadGoods(String shopId, int pageIndex, int pageSize) {
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			if (!requesting) {
				requesting = true;
				api.getShopGoods("0017", shopId, pageIndex, pageSize, new GoodsPageCallback(this, pageSize, pageIndex));
			}
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton refreshViewButton = (FontButton) findViewById(R.id.refresh_view_btn);
			refreshViewButton.setOnClickListener(new ShopDetailReloadClickListener(this));
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		com.b.a.b.b(this);

		// The cart red dot shows only when the local store returns at least one cart row; a null
		// result counts as empty.
		List carts = localStore.queryShoppingCarts();
		if (carts != null && carts.size() > 0) {
			redDotLayout.setVisibility(View.VISIBLE);
		} else {
			redDotLayout.setVisibility(View.GONE);
		}

		if (goodsListView != null && goodsAdapter != null) {
			try {
				goodsAdapter.notifyDataSetChanged();
			} catch (Exception e) {

			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is handled, whatever the request code: login state is re-read, and if
		// the user is now logged in the detail is requested again with the user name.
		switch (resultCode){
			case 1:
				loginState = PrefsHelper.getString("loginstate","");
				username = PrefsHelper.getString("username", "");
				if(loginState.equals("true"))
					requestShopInfo(shopId,username);
				break;
		}
	}

}
