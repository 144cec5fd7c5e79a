/*
 * Tests the event screens against the shared test server. The 活动 tab and the 家电特卖 entry both use
 * EventsActivity, the home banner and theme pages lead to EventDetailActivity, and theme pages
 * also offer buy now and goods detail. Each screen loads asynchronously, so the tests wait for the
 * expected number of rows before tapping, then build the next screen from the intent each tap
 * started. The network switch of AppTesting is used to check the offline view and the retry
 * buttons, and is turned back on before the test ends.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.eventment.EventDetailActivity;
import com.obvalio.yiwandian.activity.eventment.EventsActivity;
import com.obvalio.yiwandian.activity.home.HomeActivity;
import com.obvalio.yiwandian.activity.home.ThemesDetailActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.order.BuyNowActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.viewpagerindicator.ViewFlow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Events: the 活动 tab, 家电特卖, the home banner, the theme pages and an event's goods. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /**
   * Both overloads cast the found view to TextView and read its text, so the id must name a
   * TextView present in the given view or window.
   */
  private static String text(android.app.Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void eventsTabAndSaleDiscountListEvents() {
    MainActivity main = HomeTest.main();
    HomeActivity home = HomeTest.loadedHome(main);
    // The 活动 tab runs as an embedded activity of MainActivity, so the events screen is taken from
    // its local activity manager.
    main.findViewById(R.id.main_tab_activity).performClick();
    EventsActivity events = (EventsActivity) main.getLocalActivityManager().getCurrentActivity();
    ViewGroup rows = events.findViewById(R.id.ll_events);
    AppTesting.waitFor(() -> rows.getChildCount() == 2);
    assertEquals("活动", text(events, R.id.Base_TextView_centre));
    assertEquals("零食节 满99减20", text(rows.getChildAt(0), R.id.tv_event_title));
    rows.getChildAt(0).performClick();
    Intent detail = AppTesting.nextStarted(events);
    assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The detail intent carries the event id and the same end-time text that the row shows.
    assertEquals("E1", detail.getStringExtra("onsaleId"));
    assertEquals(text(rows.getChildAt(0), R.id.tv_event_end_time), detail.getStringExtra("endTime"));

    main.findViewById(R.id.main_tab_home).performClick();
    home.findViewById(R.id.ll_product_sale_discount).performClick();
    Intent sale = AppTesting.nextStarted(home);
    // 家电特卖 reuses EventsActivity, opened from the home page with its own title and a visible back
    // button.
    EventsActivity saleEvents = Robolectric.buildActivity(EventsActivity.class, sale).setup().get();
    assertEquals("家电特卖", text(saleEvents, R.id.Base_TextView_centre));
    assertEquals(View.VISIBLE, saleEvents.findViewById(R.id.Base_TextView_left).getVisibility());
    AppTesting.waitFor(() -> ((ViewGroup) saleEvents.findViewById(R.id.ll_events)).getChildCount() == 2);
  }

  @Test
  public void eventsShowOnceWhenTheScreenReturnsBeforeTheyArrive() {
    // The screen is paused and resumed before the events arrive; the later settle checks that the
    // second resume does not add a second copy of the rows.
    ActivityController<EventsActivity> screen = Robolectric.buildActivity(EventsActivity.class).create().start().resume();
    screen.pause().resume().visible();
    ViewGroup rows = screen.get().findViewById(R.id.ll_events);
    AppTesting.waitFor(() -> rows.getChildCount() == 2);
    AppTesting.settle(1000);
    assertEquals(2, rows.getChildCount());
  }

  @Test
  public void bannerOpensEventDetailWithItsGoods() {
    HomeActivity home = HomeTest.loadedHome(HomeTest.main());
    ((ViewFlow) home.findViewById(R.id.viewflow)).getSelectedView().performClick();
    Intent intent = AppTesting.nextStarted(home);
    assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("E1", intent.getStringExtra("onsaleId"));

    EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    ViewGroup goods = detail.findViewById(R.id.ll_event_goods);
    // Event E1 has three goods; the title comes from the loaded event and the end time from the
    // intent.
    AppTesting.waitFor(() -> goods.getChildCount() == 3);
    assertEquals("零食节 满99减20", text(detail, R.id.tv_title));
    assertEquals(intent.getStringExtra("endTime"), text(detail, R.id.tv_end_time));
    goods.getChildAt(1).performClick();
    GoodsInfo opened = (GoodsInfo) AppTesting.nextStarted(detail).getSerializableExtra("goods_data");
    // The opened goods detail receives the goods of the tapped row, matched by name.
    assertEquals(text(goods.getChildAt(1), R.id.goods_name), opened.getGoodsName());
    detail.findViewById(R.id.iv_circle_back).performClick();
    assertTrue(detail.isFinishing());
  }

  @Test
  public void themePageShowsItsCampaignAndHotGoods() {
    HomeActivity home = HomeTest.loadedHome(HomeTest.main());
    ViewGroup themes = home.findViewById(R.id.grid_view3);
    AppTesting.waitFor(() -> themes.getChildCount() == 3);
    themes.getChildAt(0).performClick();
    Intent intent = AppTesting.nextStarted(home);
    assertEquals("T1", intent.getStringExtra("theme_id"));
    ThemesDetailActivity theme = Robolectric.buildActivity(ThemesDetailActivity.class, intent).setup().get();
    assertEquals("休闲零食馆", text(theme, R.id.Base_TextView_centre));
    ViewGroup event = theme.findViewById(R.id.ll_theme_relevant_event);
    ViewGroup hot = theme.findViewById(R.id.lv_theme_hot_goods);
    // Both lists load separately, so the wait covers the related event and the two hot goods
    // together.
    AppTesting.waitFor(() -> event.getChildCount() == 1 && hot.getChildCount() == 2);

    event.getChildAt(0).performClick();
    Intent eventIntent = AppTesting.nextStarted(theme);
    assertEquals(EventDetailActivity.class.getName(), eventIntent.getComponent().getClassName());
    assertEquals("E1", eventIntent.getStringExtra("onsaleId"));

    // buy now asks a logged-out user to log in first
    PrefsHelper.putString("loginstate", "false");
    hot.getChildAt(0).findViewById(R.id.tv_buy_right_now).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(theme).getComponent().getClassName());
    PrefsHelper.putString("loginstate", "true");
    hot.getChildAt(0).findViewById(R.id.tv_buy_right_now).performClick();
    Intent buy = AppTesting.nextStarted(theme);
    // The login state is reset before the assertions so a failing assertion cannot leave the user
    // logged in for later tests.
    PrefsHelper.putString("loginstate", "false");
    assertEquals(BuyNowActivity.class.getName(), buy.getComponent().getClassName());
    // Buy now passes the goods as a parcelable GoodsDetailData; the first hot goods is G1.
    assertEquals("G1", ((GoodsDetailData) buy.getParcelableExtra("goodsDetailData")).getGoodsId());

    hot.getChildAt(1).performClick();
    // A hot goods row opens goods detail, here for G8.
    assertEquals("G8", HomeTest.detailGoodsId(theme));
  }

  @Test
  public void eventScreensRetryWhenBackOnlineAndShowServerErrors() {
    // With the network off, all three screens show the no-network view on creation instead of
    // loading, and a no-network toast is shown.
    AppTesting.network(false);
    EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
    Intent intent = new Intent().putExtra("onsaleId", "E2").putExtra("title", "家电特卖");
    EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    Intent themeIntent = new Intent().putExtra("theme_id", "T2").putExtra("theme_name", "家电馆");
    ThemesDetailActivity theme = Robolectric.buildActivity(ThemesDetailActivity.class, themeIntent).setup().get();
    assertEquals(events.getString(R.string.no_had_network), ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, events.findViewById(R.id.network_no_view).getVisibility());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.network_no_view).getVisibility());
    assertEquals(View.VISIBLE, theme.findViewById(R.id.network_no_view).getVisibility());

    AppTesting.network(true);
    // Each retry button reloads its own screen once the network is back.
    events.findViewById(R.id.refresh_view_btn).performClick();
    detail.findViewById(R.id.refresh_view_btn).performClick();
    theme.findViewById(R.id.refresh_view_btn).performClick();
    ViewGroup eventRows = events.findViewById(R.id.ll_events);
    ViewGroup goodsRows = detail.findViewById(R.id.ll_event_goods);
    ViewGroup themeEvent = theme.findViewById(R.id.ll_theme_relevant_event);
    ViewGroup hot = theme.findViewById(R.id.lv_theme_hot_goods);
    // E2 and T2 give two event goods, one related event and two hot goods; waiting on all four
    // counts lets the retries finish in any order.
    AppTesting.waitFor(() -> eventRows.getChildCount() == 2 && goodsRows.getChildCount() == 2
        && themeEvent.getChildCount() == 1 && hot.getChildCount() == 2);
    assertEquals(2, eventRows.getChildCount());
    assertEquals(2, goodsRows.getChildCount());
    assertEquals(2, hot.getChildCount());
    assertEquals(1, themeEvent.getChildCount());
    // The theme screen hides its no-network view once it has loaded.
    assertEquals(View.GONE, theme.findViewById(R.id.network_no_view).getVisibility());

    // an event the server no longer has: its message, and no goods
    Intent gone = new Intent().putExtra("onsaleId", "E9");
    EventDetailActivity missing = Robolectric.buildActivity(EventDetailActivity.class, gone).setup().get();
    // The message arrives with the asynchronous load, so the test waits for it before checking
    // that the loading view is gone.
    AppTesting.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, missing.findViewById(R.id.loading_layout).getVisibility());

    // the offline detail screen can also just be closed
    AppTesting.network(false);
    EventDetailActivity closed = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    // Offline, the back button on the no-network view closes the screen.
    closed.findViewById(R.id.iv_circle_back_network).performClick();
    assertTrue(closed.isFinishing());
    // Turned back on so later tests run online.
    AppTesting.network(true);
  }
}
