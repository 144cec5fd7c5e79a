/*
 * Shows paged search results for a keyword received in the goodkey intent extra. Loading goes
 * through GoodsHelper.searchGoods with a SearchGoodsCallback, while a SearchGoodsHandler receives
 * state messages; the loading flag keeps only one request in flight until hideLoading clears it.
 * Pull-to-refresh resets paging and the list, and scrolling to the end requests the next page when
 * the loaded count matches the list size and more pages remain. Without network, an error view
 * with a reload button is shown instead.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.helper.GoodsHelper;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontEditText;
import com.obvalio.yiwandian.view.OnRefreshListener;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表activity
 */
public class SearchGoodsActivity extends BaseActivity implements
        AbsListView.OnScrollListener, OnRefreshListener {
    private ImageView backButton; // 返回按钮
    private ImageView searchButton; // 商品搜索按钮
    private GoodsHelper dataManager;
    private View networkNoView; // 网络异常
    RelativeLayout noSearchGoodsLayout; // 未搜索到商品布局
    LinearLayout loadingLayout; // 加载布局
    PullRefreshListView listView;
    SearchGoodsAdapter adapter; // 商品列表适配器
    String goodKey; // 搜索关键字
    FontEditText searchEditText; // 商品搜索输入框

    SearchGoodsHandler messageHandler;
    long lastRequestTime = 0; // 上次请求时间
    boolean loading = false; // 正在加载数据
    int page = 1; // 当前页数从1开始
    int pageSize = 6; // 每页数据条数
    /**
     * Because page also starts at 1, onScroll loads no further page until lastPage is raised above
     * page.
     */
    int lastPage = 1; // 最后一页页数,初始化等于1
    int loadedCount = 0; // 已加载的商品数量

    public List goodsList = new ArrayList(); // 商品数据列表
    boolean loadingMore = false; // 加载更多时正忙(加载更多时为真)
    View footerView; // 列表底部视图（Loading）

    /**
     * 加载商品列表数据
     */
    private void loadGoods() {
        if (AppUtils.isNetworkAvailable()) {
            findViewById(R.id.network_no_view).setVisibility(View.GONE);
            // Drops the call while a request is pending; loading stays true until hideLoading
            // runs.
            if (!loading) {
                loading = true;
                dataManager.searchGoods("0017", goodKey, page,
                        pageSize, new SearchGoodsCallback(this));
            }
        } else {
            // Posts code 1 carrying PullRefreshListView.DONE to the handler instead of starting a
            // request.
            messageHandler.sendMessage(messageHandler.obtainMessage(
                    1, Integer.valueOf(PullRefreshListView.DONE)));
            networkNoView.setVisibility(View.VISIBLE);
            FontButton reloadButton = (FontButton) findViewById(R.id.refresh_view_btn);
            // A new reload listener is attached each time loading is skipped for lack of network.
            reloadButton.setOnClickListener(new SearchGoodsReloadListener(this));
        }
    }

    /**
     * 初始化UI控件
     */
    @Override
    public void initViews() {
    }

    /**
     * 列表底部视图（Loading）
     */
    protected void addFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer,
                null);
        // The footer is kept in footerView so that onRefresh can remove it later.
        listView.addFooterView(footerView);
    }

    /**
     * 页尾移除后置空，以便再次添加
     */
    final void removeFooter() {
        // Only clears the reference; detaching the view from the list is left to the caller.
        footerView = null;
    }

    /**
     * 请求结束，隐藏加载布局，允许再次请求
     */
    final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loading = false;
    }

    /**
     * 本次加载结束，允许加载下一页
     */
    final void finishRefresh() {
        loadingMore = false;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        dataManager = new GoodsHelper(this);
        // dataManager must be created before loadGoods, which dereferences it when the network is
        // up.
        loadingLayout.setVisibility(View.VISIBLE);
        loadGoods();
    }

    @Override
    public void onRefresh() {
        Logger.logDebug("yiwandian", "下拉刷新回调");
        page = 1;
        lastPage = 1;
        loadedCount = 0;
        if (footerView != null) {
            // A failure to remove the footer is ignored, and the reference is cleared anyway.
            try {
                listView.removeFooterView(footerView);
            } catch (Exception e) {

            }
            footerView = null;
        }
        // The adapter is dropped and the list cleared so that the first page rebuilds the list
        // from scratch.
        listView.setBaseAdapter(null);
        adapter = null;
        goodsList.clear();
        loadGoods();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout exists before the base
        // class runs.
        setContentView(R.layout.search_goods_activity);
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        // The handler is created before initData so that loadGoods can post to it on the
        // no-network path.
        messageHandler = new SearchGoodsHandler(this, this);
        networkNoView = findViewById(R.id.network_no_view);
        noSearchGoodsLayout = (RelativeLayout) findViewById(R.id.rl_no_search_goods);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        listView = (PullRefreshListView) findViewById(R.id.lv_search_goods);
        listView.setRefreshListener(this);
        listView.setOnScrollListener(this);
        searchEditText = (FontEditText) findViewById(R.id.et_goods_key);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        Intent intent = getIntent();
        goodKey = intent.getStringExtra("goodkey");
        searchEditText.setText(goodKey);
        searchButton = (ImageView) findViewById(R.id.iv_search_goods);
        searchButton.setOnClickListener(new SearchButtonListener(this));
        initData();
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
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        listView.setScrollPosition(firstVisibleItem); // 设置滚动位置
        Logger.logInfo("SearchGoodsActivity", loadingMore + "    "
                + totalItemCount + "    " + firstVisibleItem + "    "
                + visibleItemCount);
        if (!loadingMore && totalItemCount != 0) { // 未在加载更多且列表不为空
            if (firstVisibleItem + visibleItemCount >= totalItemCount) { // 最后一条时
                Logger.logError("SearchGoodsActivity", loadedCount + "    " + lastPage + "      " + page + "    " + pageSize);
                // A next page loads only when the loaded items fill the list, more pages remain
                // and the adapter holds more than one row. For example, with loadedCount 6,
                // totalItemCount 6, page 1 and lastPage 3, page becomes 2 and loading starts.
                if (loadedCount == totalItemCount && lastPage > page
                        && listView != null && listView.getAdapter() != null && listView.getAdapter().getCount() > 1 ) {
                    // loadingMore blocks repeat triggers while scrolling until finishRefresh
                    // clears it.
                    loadingMore = true;
                    page += 1;
                    loadGoods(); // 加载数据
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
