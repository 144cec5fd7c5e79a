/*
 * Shows the goods collections stored in the local database in a pull-refresh list, and switches
 * between an empty view and the list with a count line. initViews wires the title-bar delete
 * button and the select-all checkbox to their listeners. refresh() reloads from DbOperation and
 * builds the adapter on first use, and onResume decides whether that reload is needed. The
 * selection flags, the list and the adapter are state that the listeners and CollectionHandler
 * share with this activity, since each of them is built with this instance.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏类
 */
public class MyCollectionActivity extends BaseActivity{
	private PullRefreshListView listView;
	private RelativeLayout emptyView;
	private RelativeLayout contentView;
	private ImageView rightButton;

	LinearLayout bottomBar;
	FontTextView countText;
	CheckBox allCheckBox;

	boolean allSelected;
	boolean selectMode = false;

	/**
	 * Replaced rather than refilled by each refresh(). It starts empty, so the first onResume
	 * always loads.
	 */
	List<GoodsDetailData> collections = new ArrayList<GoodsDetailData>();
	DbOperation collectionApi;

	/* 适配器类 */
	CollectionAdapter adapter;

	private Handler handler = new CollectionHandler(this);

	// region 私有方法
	final void refresh() {
		Logger.logDebug("yiwandian", "进入了刷新回调refresh()！");

		if (collections != null) {
			collections.clear();
		}

		// The old list was cleared just above; the field now points at the fresh query result.
		collections = collectionApi.queryGoodsCollects();
		listView.setRefreshState(PullRefreshListView.DONE);
		countText.setText("收藏商品个数：" + collections.size() + "个");

		if (collections == null || collections.size() <= 0) {
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			// With nothing to delete, the delete button stops taking clicks; the other branch
			// turns it back on.
			rightButton.setClickable(false);
		} else {
			emptyView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			rightButton.setClickable(true);

			// The adapter is built once, on the first non-empty load, and is given this activity;
			// later loads only ask it to refresh.
			if (adapter == null) {
				adapter = new CollectionAdapter(this,
						this);
				listView.setBaseAdapter(adapter);
			} else
				adapter.refresh();

			listView.setScrollPosition(AppUtils.getStatusBarHeight());
		}
	}

	// endregion

	@Override
	public final void initViews() {
		collectionApi = new DbOperation(DbKit.getInstance(this));

		// region show title
		setTitleText("我的收藏");
		this.leftButton.setVisibility(View.VISIBLE);
		this.rightButton = (ImageView) findViewById(R.id.iv_right);
		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setImageResource(R.drawable.del);
		// endregion

		// region show page
		this.emptyView = (RelativeLayout) findViewById(R.id.rl_no_collection);
		this.contentView = (RelativeLayout) findViewById(R.id.rl_product_collect);
		this.listView = ((PullRefreshListView) findViewById(R.id.lv_product_collect));

		this.bottomBar = ((LinearLayout) findViewById(R.id.ll_message_bottom));
		this.countText = ((FontTextView) findViewById(R.id.tv_collect_count));
		this.allCheckBox = ((CheckBox) findViewById(R.id.all_check_box));
		// endregion
		Logger.logDebug("yiwandian", "listview" + listView);

		this.allCheckBox.setOnClickListener(new OnCheckAllClickListener(this));
		this.rightButton.setOnClickListener(new OnDeleteClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that its views already exist if the base
		// class looks them up while it is created.
		setContentView(R.layout.product_collect_activity);
		super.onCreate(savedInstanceState);

		ActivityStack.addActivity(this);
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
		// Reloads only when the cached list is empty or its size differs from the stored one. For
		// example, 5 cached and 4 stored after a deletion triggers refresh(), while a stored list
		// with the same count leaves the screen as is.
		if (collections != null && collections.size() != 0) {
			List storedCollections = collectionApi.queryGoodsCollects();
			if (storedCollections == null || collections.size() != storedCollections.size()) {
				refresh();
			}
		} else {
			refresh();
		}
	}
}
