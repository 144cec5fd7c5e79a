/*
 * Shows the subcategories of the category whose id comes from the "id" extra, with a second list
 * for child categories. loadSubAssorts runs from onCreate, and its reply goes to
 * SubAssortCategoryCallback. loadChildAssorts takes a subcategory id, and its reply goes to
 * ChildAssortCallback. Both loads share one loading layout, one no-network view and one refresh
 * button. The backPressed flag, set by the back key or the title-bar back button, picks the exit
 * animation in onPause.
 */
package com.obvalio.yiwandian.activity.assort;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.CategoryApi;
import com.obvalio.yiwandian.bean.CategoryData;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontButton;

/**
 * 商品分类子页面
 */
public class SubAssortActivity extends BaseActivity {

	LinearLayout loadingLayout;
	ListView subListView;
	ListView childListView;

	private CategoryApi goodsApi;

	SubAssortAdapter adapter;

	SubAssortAdapter childAdapter;

	String parentName;

	CategoryData category;

	private String categoryId;
	
	/**
	 * This flag is set by the back key or the title-bar back button and decides which exit
	 * animation onPause uses.
	 */
	boolean backPressed = false;

	Handler handler = new SubAssortHandler(this);

	@Override
	public void initViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.assort_sub_activity);

		super.onCreate(savedInstanceState);
		
		ActivityStack.addActivity(this);
		
		goodsApi = new CategoryApi(this);

		String title = getIntent().getStringExtra("name");
		categoryId = getIntent().getStringExtra("id");

		setTitleText(title);
		leftButton.setVisibility(View.VISIBLE);
		// The title-bar back button gets its own listener, which sets the same flag as onKeyDown.
		leftButton.setOnClickListener(new SubAssortBackClickListener(SubAssortActivity.this));

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		subListView = (ListView) findViewById(R.id.sub_listview);
		childListView = (ListView) findViewById(R.id.child_listview);

		this.loadSubAssorts();
	}

	/**
	 * 加载商品分类列表
	 */
	public void loadSubAssorts() {
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// The request uses the categoryId taken from the intent; a missing "id" extra sends
			// null.
			goodsApi.loadSubCategories("0017", categoryId, new SubAssortCategoryCallback(this));
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			Button btn = (Button) findViewById(R.id.refresh_view_btn);
			btn.setOnClickListener(new SubAssortReloadClickListener(this));
		}
	}

	/**
	 * 加载商品子分类列表
	 */
	public void loadChildAssorts(String cateId) {
		// The retry listener keeps cateId, so the refresh button stays tied to the child category
		// that failed. Because both loads share that button, this replaces any listener a failed
		// loadSubAssorts had set.
		if (AppUtils.isNetworkAvailable()) {
			findViewById(R.id.network_no_view).setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			goodsApi.loadChildCategories("0017", cateId, new ChildAssortCallback(this));
		} else {
			findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
			FontButton btn = (FontButton) findViewById(R.id.refresh_view_btn);
			btn.setOnClickListener(new ChildAssortReloadClickListener(this, cateId));
		}
	}

	/**
	 * 标题栏返回按钮：与返回键一样使用返回动画
	 */
	public void onBackClicked() {
		backPressed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key sets the flag. The key is not consumed here; super.onKeyDown still
		// decides the return value.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		// The transition is overridden before super.onPause, so exits by the back key or the title-bar
		// back button slide left-in and right-out. Every other exit keeps the default animation.
		if (backPressed) {
			super.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_right_out);
		}
		super.onPause();
		com.b.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
