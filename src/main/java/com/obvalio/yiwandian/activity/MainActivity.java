/*
 * Hosts five tabs in a TabHost, each backed by its own activity, and keeps a row of radio buttons
 * in step with the current tab. onCreate adds the tabs, finds the buttons and picks the start tab
 * from the saved login state. onResume can switch tabs from an intent extra and, when the saved
 * state is 'true', logs in again with stored credentials. The back key opens an exit confirmation
 * dialog instead of leaving.
 */
package com.obvalio.yiwandian.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.assort.AssortActivity;
import com.obvalio.yiwandian.activity.eventment.EventsActivity;
import com.obvalio.yiwandian.activity.home.HomeActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.activity.nearby.HotCitiesListActivity;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.DialogFactory;
import com.obvalio.yiwandian.view.FontRadioButton;

public class MainActivity extends TabActivity {
    /**
     * Holds the raw 'loginstate' preference, which is compared against 'true', 'false' and the
     * empty default and re-read on every resume.
     */
    private String loginState;
    RadioGroup tabGroup;
    public TabHost tabHost;
    public FontRadioButton nearbyTab;
    public FontRadioButton homeTab;
    public FontRadioButton assortTab;
    public FontRadioButton activityTab;
    public FontRadioButton myTab;
    public ImageView myRedDot;
    private static Handler sharedHandler = new EmptyMessageHandler();
    /**
     * Created in onCreate and used by onResume for the saved-credential login.
     */
    private PersonCenterHelper accountManager = null;

    /**
     * The name must match a tag added in onCreate. Both the tab index and the tag are set, and all
     * five buttons are set explicitly so exactly one stays checked. A null or unknown name changes
     * nothing.
     */
    public final void selectTab(String tabName) {
        if (tabName != null && tabName.equals("附近")) {
            tabHost.setCurrentTab(0);
            tabHost.setCurrentTabByTag("附近");
            nearbyTab.setChecked(true);
            homeTab.setChecked(false);
            assortTab.setChecked(false);
            activityTab.setChecked(false);
            myTab.setChecked(false);
        } else if (tabName != null && tabName.equals("壹万店")) {
            tabHost.setCurrentTab(1);
            nearbyTab.setChecked(false);
            tabHost.setCurrentTabByTag("壹万店");
            homeTab.setChecked(true);
            assortTab.setChecked(false);
            activityTab.setChecked(false);
            myTab.setChecked(false);
        } else if (tabName != null && tabName.equals("分类")) {
            tabHost.setCurrentTab(2);
            nearbyTab.setChecked(false);
            tabHost.setCurrentTabByTag("分类");
            homeTab.setChecked(false);
            assortTab.setChecked(true);
            activityTab.setChecked(false);
            myTab.setChecked(false);
        } else if (tabName != null && tabName.equals("活动")) {
            tabHost.setCurrentTab(3);
            nearbyTab.setChecked(false);
            tabHost.setCurrentTabByTag("活动");
            homeTab.setChecked(false);
            assortTab.setChecked(false);
            Logger.logDebug("yiwandian", "进入了活动");
            activityTab.setChecked(true);
            myTab.setChecked(false);
        }
        // This check is separate from the chain above, but the names differ, so at most one branch
        // runs per call.
        if (tabName != null && tabName.equals("我")) {
            tabHost.setCurrentTab(4);
            tabHost.setCurrentTabByTag("我");
            nearbyTab.setChecked(false);
            homeTab.setChecked(false);
            assortTab.setChecked(false);
            activityTab.setChecked(false);
            myTab.setChecked(true);
        }
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press opens the dialog, and returning true consumes
        // it. Repeats and all other events go to default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            DialogFactory.createDialog(this, "您确定要退出应用吗？", true, "确定", "取消", new ExitAppListener(this));
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getTabHost, which takes the tab host from it.
        setContentView(R.layout.main);
        accountManager = new PersonCenterHelper(this);
        ActivityStack.addActivity(this);
        tabHost = getTabHost();
        // Tabs are added in the order selectTab relies on: HotCitiesListActivity 0, HomeActivity
        // 1, AssortActivity 2, EventsActivity 3, MyActivity 4.
        Intent nearbyIntent = new Intent().setClass(this, HotCitiesListActivity.class);
        TabHost.TabSpec nearbySpec = tabHost.newTabSpec("附近").setIndicator("附近").setContent(nearbyIntent);
        tabHost.addTab(nearbySpec);
        Intent homeIntent = new Intent().setClass(this, HomeActivity.class);
        TabHost.TabSpec homeSpec = tabHost.newTabSpec("壹万店").setIndicator("壹万店").setContent(homeIntent);
        tabHost.addTab(homeSpec);
        Intent assortIntent = new Intent().setClass(this, AssortActivity.class);
        TabHost.TabSpec assortSpec = tabHost.newTabSpec("分类").setIndicator("分类").setContent(assortIntent);
        tabHost.addTab(assortSpec);
        Intent eventsIntent = new Intent().setClass(this, EventsActivity.class);
        TabHost.TabSpec eventsSpec = tabHost.newTabSpec("活动").setIndicator("活动").setContent(eventsIntent);
        tabHost.addTab(eventsSpec);
        Intent myIntent = new Intent().setClass(this, MyActivity.class);
        TabHost.TabSpec mySpec = tabHost.newTabSpec("我").setIndicator("我").setContent(myIntent);
        tabHost.addTab(mySpec);
        tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        nearbyTab = (FontRadioButton) findViewById(R.id.main_tab_nearby);
        homeTab = (FontRadioButton) findViewById(R.id.main_tab_home);
        assortTab = (FontRadioButton) findViewById(R.id.main_tab_assort);
        activityTab = (FontRadioButton) findViewById(R.id.main_tab_activity);
        myTab = (FontRadioButton) findViewById(R.id.main_tab_my);
        myRedDot = (ImageView) findViewById(R.id.iv_my_red_dot);
        loginState = PrefsHelper.getString("loginstate", "");
        // Start tab: 'false' or an empty state opens 壹万店 with the red dot hidden, while any other
        // value, such as 'true', opens 我 with the dot shown.
        if (loginState.equals("false")) {
            selectTab("壹万店");
            myRedDot.setVisibility(ImageView.GONE);
        } else {
            if (loginState.equals("")) {
                selectTab("壹万店");
                myRedDot.setVisibility(ImageView.GONE);
            }
            else {
                selectTab("我");
                myRedDot.setVisibility(ImageView.VISIBLE);
            }
        }
        nearbyTab.setOnClickListener(new NearbyTabClickListener(this));
        homeTab.setOnClickListener(new ShopTabClickListener(this));
        assortTab.setOnClickListener(new CategoryTabClickListener(this));
        activityTab.setOnClickListener(new ActivityTabClickListener(this));
        // Each button gets its own listener bound to this activity.
        myTab.setOnClickListener(new MeTabClickListener(this));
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
        // The extra is removed after reading so a later resume with the same intent does not
        // switch tabs again. Only 1 and 4 act, and the -1 default leaves the tab unchanged.
        int tab = getIntent().getIntExtra("currentTab", -1);
        getIntent().removeExtra("currentTab");
        if (tab == 1 && tabHost != null) {
            selectTab("壹万店");
        } else {
            if (tab == 4 && tabHost != null) {
                selectTab("我");
            }
        }
        Logger.logDebug("yiwandian", "进入了主界面");
        loginState = PrefsHelper.getString("loginstate", "");
        // Only the exact value 'true' shows the dot and starts the login here, and this method
        // never hides the dot.
        if (loginState.equals("true")) {
            myRedDot.setVisibility(ImageView.VISIBLE);
            // Username and password come from preferences with empty defaults, and the callback
            // only logs.
            accountManager.login(PrefsHelper.getString("username", ""), PrefsHelper.getString("password", ""), new SessionLoginCallback(this));
        }
    }
}
