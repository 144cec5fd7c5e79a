/*
 * Loads the user's followed shops from the server as one page of up to 100 and lets a shop be
 * removed from them. onCreate builds the two API helpers, reads the saved username and starts
 * loadShops. ShopsCallback and FavoriteCallback carry the results back to this activity, and
 * FavoriteHandler holds it for UI updates. Both network calls check connectivity first and toggle
 * the no-network view and the loading overlay.
 */
package com.obvalio.yiwandian.activity.my;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.helper.ShopApiExecutor;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyFavoriteActivity extends BaseActivity {
	PullRefreshListView favoriteListView;
	RelativeLayout emptyView;
	int pageNum = 1;
	int pageSize = 100;
	int totalPages = 1;
	int loadedCount = 0;
	
	FrameLayout loadingLayout;
	// region 私有变量
	private PersonCenterHelper personCenterHelper;
	private ShopApiExecutor shopApi = null;
	Handler handler = new FavoriteHandler(this);
	FavoriteShopAdapter shopAdapter = null;
	String username = null;
	List shops = new ArrayList();
	private boolean isLoading = false;
	/**
	 * Guards loadShops: it is set when a request starts and nothing in this class clears it, so
	 * another load cannot begin until it is reset.
	 */
	boolean loading = false;
	Dialog dialog = null;
	// endregion
	public static void clearState() {
	}

	@Override
	public final void initViews() {
		this.leftButton.setVisibility(View.VISIBLE);
		setTitleText("关注的联盟店");

		this.loadingLayout = ((FrameLayout) findViewById(R.id.loading_layout));
		
		this.favoriteListView = ((PullRefreshListView) findViewById(R.id.prlv_favorite_shops));
		
		this.emptyView = ((RelativeLayout) findViewById(R.id.rl_no_favorite_shops));
	}


	public final void loadShops(String username, int pageNum,
			int pageSize) {
		// Offline, no request is sent; instead the no-network view is shown and its button gets a
		// retry listener.
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			// A call made while the flag is set only hides the no-network view and sends nothing.
			if (!loading) {
				loading = true;
				loadingLayout.setVisibility(View.VISIBLE);
				personCenterHelper.getFavoriteShops(
						   "0017",
						   username,
						   pageNum,
						   pageSize,
						   new ShopsCallback(this));
			}
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			
			((FontButton) findViewById(R.id.refresh_view_btn)).setOnClickListener(
					new RetryClickListener(this));
			}
	}

	public final void removeFavorite(String username, String shopId) {
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// Unlike loadShops, this removal has no in-flight guard, so repeated calls each send a
			// request.
			shopApi.removeFavoriteShop("0017", username,
					shopId, new FavoriteCallback(this, username));
		} else {
			AppUtils.showToast(this, getString(R.string.no_had_network));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_favorite_shops);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
		personCenterHelper = new PersonCenterHelper(this);
		shopApi = new ShopApiExecutor(this);
		// The username is read once here and reused by every later load and removal in this
		// screen.
		username = PrefsHelper
               .getString("username", "");
		loadShops(username, pageNum, pageSize);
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
