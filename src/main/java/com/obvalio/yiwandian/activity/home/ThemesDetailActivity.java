/*
 * Shows a theme's page. initViews reads theme_id and theme_name from the intent, sets the title,
 * then starts two independent HomeLoader requests, one for the theme's events and one for its
 * goods, each answered by its own callback. showRelatedEvent renders the first event into the
 * related-activities section, and initHotGoodsList looks up the goods list view. Without network,
 * each load shows a toast and the error view, with a reload button wired to a retry listener for
 * that load.
 */
package com.obvalio.yiwandian.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.bean.EventData;
import com.obvalio.yiwandian.helper.HomeLoader;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.view.FontButton;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.MyImageView;

import java.util.List;

/**
 * 主题列表页
 */
public class ThemesDetailActivity extends BaseActivity {
    private HomeLoader homeLoader = null; // 主题项目管理器
    /** 当前选择的Themeid **/
    private String themeId;
    /** 当前选择的主题名称 **/
    private String themeName;
    /** 加载布局 **/
    FrameLayout loadingLayout;
    /** 相关活动详情 **/
    private LinearLayout relevantLayout;
    /** 活动视图 **/
    private View eventView;
    /** 热卖商品列表 **/
    ListView hotGoodsList;
    /** 热卖商品适配器 **/
    ThemesDetailGoodsAdapter hotGoodsAdapter = null;
    /** 最后点击时间 **/
    long lastClickTime = 0;
    Handler handler = new ThemesDetailHandler(this);

    /**
     * The data lists start null; events must hold at least one EventData before showRelatedEvent
     * runs.
     */
    List events = null; // 活动
    List hotGoods = null; // 热卖商品
    List themeGoods = null; // 热卖商品

    /**
     * 初始化标题栏
     */
    @Override
    public void initViews() {
        // Reads the extras set by ThemeItemClickListener; getStringExtra gives null for a missing
        // one.
        Intent intent = getIntent();
        themeId = intent.getStringExtra("theme_id");
        themeName = intent.getStringExtra("theme_name");
        homeLoader = new HomeLoader(this);
        setTitleText(themeName);
        leftButton.setVisibility(View.VISIBLE);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        // The two loads run without waiting on each other; only the events load shows
        // loadingLayout.
        loadRelatedEvents();
        loadHotGoods();
    }

    /**
     * 相关活动事件
     */
    public void showRelatedEvent() {
        findViewById(R.id.ll_related_activities).setVisibility(View.VISIBLE);
        relevantLayout = (LinearLayout) findViewById(R.id.ll_theme_relevant_event);
        // Only the first event is rendered.
        EventData event = (EventData) events.get(0);
        // Inflated with no parent, then added to relevantLayout below; each call adds another
        // event view without clearing earlier ones.
        eventView = LayoutInflater.from(this).inflate(R.layout.theme_event_item,
                null);
        // The item layout has several image views; this setup hides the circle-back and time
        // images and shows only the banner image.
        ImageView iv = (ImageView) eventView.findViewById(R.id.iv_circle_back);
        iv.setVisibility(View.GONE);
        MyImageView eventImageView = (MyImageView) eventView
                .findViewById(R.id.iv_img1);
        eventImageView.setVisibility(View.VISIBLE);
        MyImageView timeImg = (MyImageView) eventView
                .findViewById(R.id.iv_img);
        timeImg.setVisibility(View.GONE);
        FontTextView eventNameTextView = (FontTextView) eventView
                .findViewById(R.id.tv_title);
        FontTextView eventTimeTextView = (FontTextView) eventView
                .findViewById(R.id.tv_end_time);
        eventImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (null != event.getImagePath() && event.getImagePath().length() > 0) {
            ImageLoaderUtil.displayImage(event.getImagePath(), eventImageView,
                    R.drawable.load_banner);
        } else {
            eventImageView.setImageResource(R.drawable.load_banner);
        }
        eventNameTextView.setText(event.getTitle());
        // The end time is cut by AppUtils.truncate with 11, and the same shortened string is
        // passed to the click listener.
        String endTime = AppUtils.truncate(event.getEndTime(), 11);
        eventTimeTextView.setText(endTime);
        relevantLayout.addView(eventView);
        // The listener receives the event and its shortened end time.
        eventView.setOnClickListener(new ThemeEventClickListener(this, event, endTime));
    }

    /**
     * 初始化热卖商品列表
     */
    public void initHotGoodsList() {
        // Only finds the list view; no adapter is set here.
        hotGoodsList = (ListView) findViewById(R.id.lv_theme_hot_goods);
    }

    /**
     * 主题活动数据
     */
    public void loadRelatedEvents() {
        if (AppUtils.isNetworkAvailable()) {
            // Hides an earlier no-network view before loading.
            findViewById(R.id.network_no_view).setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            homeLoader.loadThemeEvents(themeId, new ThemesDetailEventsCallback(this));

        } else {
            AppUtils.showToast(this, getString(R.string.no_had_network));
            findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
            FontButton reloadButton = (FontButton) findViewById(R.id.refresh_view_btn);
            // Both loads share this reload button, so whichever load found no network last sets
            // its retry listener, replacing the other's.
            reloadButton
                    .setOnClickListener(new ThemesDetailEventsRetryListener(this));
        }
    }

    /**
     * 主题商品数据
     */
    public void loadHotGoods() {
        if (AppUtils.isNetworkAvailable()) {
            findViewById(R.id.network_no_view).setVisibility(View.GONE);
            homeLoader.loadThemeGoods(themeId,
                    new ThemesDetailHotGoodsCallback(this));
        } else {
            AppUtils.showToast(this, getString(R.string.no_had_network));
            findViewById(R.id.network_no_view).setVisibility(View.VISIBLE);
            FontButton reloadButton = (FontButton) findViewById(R.id.refresh_view_btn);
            reloadButton
                    .setOnClickListener(new ThemesDetailRetryListener(this));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.themes_detail_activity);
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases image loader resources when this screen is destroyed.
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
}
