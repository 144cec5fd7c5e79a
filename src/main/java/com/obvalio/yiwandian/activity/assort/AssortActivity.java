/*
 * Shows the top level of the goods category list and fetches it from the network. onCreate only
 * wires views and listeners. The first request comes from onResume, which calls loadGoods while
 * assortAdapter is absent or empty, and AssortResultCallback receives the reply. Without a
 * network, loadGoods shows the no-network view and binds its refresh button to this activity
 * through AssortRefreshClickListener.
 */
package com.obvalio.yiwandian.activity.assort;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.helper.CategoryApi;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontEditText;

/**
 * 商品分类页面
 */
public class AssortActivity extends Activity {
	
	private ImageView searchButton;
	
	LinearLayout loadingLayout;
	ListView listView;
	FontEditText searchInput;

	private CategoryApi goodsApi;
	
	AssortAdapter assortAdapter;

	String searchKeyword;
	
	Handler handler = new AssortActivityHandler(AssortActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.assort_activity);

		super.onCreate(savedInstanceState);
		
		ActivityStack.addActivity(this);
		
		goodsApi = new CategoryApi(this);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		
		listView = (ListView) findViewById(R.id.listview);

		// 需为ListView底部添加空白视图
		listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.view_blank_bottom, null));

		searchInput = (FontEditText) findViewById(R.id.et_goods_key);
		searchButton = (ImageView) findViewById(R.id.iv_search_goods);
		searchButton.setOnClickListener(new SearchClickListener(
				AssortActivity.this));

		RelativeLayout personCenter = (RelativeLayout) findViewById(R.id.rl_person_center);
		personCenter.setOnClickListener(new MyTabClickListener(this));
		FrameLayout loginDot = (FrameLayout) findViewById(R.id.fl_dot_login_state);
		// The dot shows only when the stored "loginstate" string equals "true". A missing value
		// falls back to "" and hides it. This is checked only here, not in onResume.
		if (PrefsHelper.getString("loginstate", "").equals("true")) {
			loginDot.setVisibility(View.VISIBLE);
		} else {
			loginDot.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载页面数据
	 */
	public void loadGoods() {
		// Online, the no-network view is hidden and the loading layout is made visible before the
		// request starts. Offline, nothing is requested, and the refresh button is bound to this
		// activity through AssortRefreshClickListener.
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// "0017" is the same fixed code that SubAssortActivity and GoodsTabActivity pass with
			// their category requests.
			goodsApi.loadCategories(
					"0017",
					new AssortResultCallback(this));
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton btn = (FontButton) findViewById(R.id.refresh_view_btn);
			btn.setOnClickListener(new AssortRefreshClickListener(this));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		// The page reloads on every resume until assortAdapter holds at least one item. An adapter
		// that is absent, has a null list or has an empty list all count as "not loaded".
		if (assortAdapter == null || assortAdapter.getItems() == null || assortAdapter.getItems().size() == 0) {
			loadGoods();
		}
	}
}
