/*
 * Robolectric tests that drive the nearby tab through its real views and the class-wide test
 * server. nearbyTab reaches the hot city screen through MainActivity, and rows or the adapter read
 * the list back as "letter:city" strings. Side bar taps are built as a down and up pair of touch
 * events at a chosen height. Each screen the code opens is checked through the intent it started,
 * and that intent then builds the next activity; the search test builds its screen a second time
 * from the same intent to read back the stored history.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.nearby.HotCitiesListActivity;
import com.obvalio.yiwandian.activity.nearby.HotCitySearchActivity;
import com.obvalio.yiwandian.bean.KeyValue;
import com.obvalio.yiwandian.maplocation.ChainShopsMapActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The 附近 tab: hot cities by pinyin initial, the located city, and city search with its history. */
@RunWith(RobolectricTestRunner.class)
public class NearbyCitiesTest {
  /**
   * Runs once before the first test, so every test in the class uses the same server started by
   * AppTesting.
   */
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /**
   * The tab click makes MainActivity's LocalActivityManager host the hot city screen, so the cast
   * of its current activity depends on that click. The method returns only after the list has an
   * adapter and at least one laid-out child, so callers can read rows at once.
   */
  private static HotCitiesListActivity nearbyTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_tab_nearby).performClick();
    HotCitiesListActivity nearby = (HotCitiesListActivity) main.getLocalActivityManager().getCurrentActivity();
    ListView list = nearby.findViewById(R.id.list);
    AppTesting.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
    return nearby;
  }

  /** The texts of the rows the list now shows (header letter, if shown, then city name). */
  private static List<String> rows(ListView list) {
    // Only laid-out children are read, so the result starts at the first visible position and not
    // at the top of the adapter; this is what lets the side bar jump be seen as a new first row.
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      TextView catalog = row.findViewById(R.id.catalog);
      // A row whose catalog view is missing or hidden gets no prefix, so a second city under the
      // same letter reads as just its name.
      String head = catalog != null && catalog.getVisibility() == View.VISIBLE ? catalog.getText() + ":" : "";
      rows.add(head + ((TextView) row.findViewById(R.id.tv_city_name)).getText());
    }
    return rows;
  }

  /**
   * Both events use x = 1 and meta state 0, with the up 10 ms after the down, so the side bar
   * receives a tap at height y only.
   */
  private static void touch(View view, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0);
    view.dispatchTouchEvent(down);
    MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, y, 0);
    view.dispatchTouchEvent(up);
  }


  /**
   * Checks the letter grouping over the whole adapter, then a side bar jump to S, then that the
   * jumped-to row opens the shop map.
   */
  @Test
  public void hotCitiesAreGroupedByPinyinInitialAndTheSideBarJumpsToALetter() {
    HotCitiesListActivity nearby = nearbyTab();
    ListView list = nearby.findViewById(R.id.list);
    List<String> all = new ArrayList<>();
    // Each row is built straight from the adapter with no recycled view, so cities below the
    // visible area are counted too.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      TextView catalog = row.findViewById(R.id.catalog);
      all.add((catalog.getVisibility() == View.VISIBLE ? catalog.getText() + ":" : "")
          + ((TextView) row.findViewById(R.id.tv_city_name)).getText());
    }
    // Only the first city of each letter shows the letter, which is why 深圳市 follows S:上海市 with no
    // prefix.
    assertEquals("[B:北京市, G:广州市, H:杭州市, N:宁波市, S:上海市, 深圳市, T:天津市, W:武汉市, X:西安市]", all.toString());
    assertEquals("B:北京市", rows(list).get(0));

    // 29 evenly spaced letters: 热 门 A B ... ; 'S' is the 21st cell (index 20).
    View sideBar = nearby.findViewById(R.id.sideBar);
    // The measured height is divided by 29 as an int before it becomes a float, so the cell size
    // is rounded down; for a height of 580, cell is 20 and the tap lands at 20 * 20 + 10 = 410,
    // the middle of the 21st cell.
    float cell = sideBar.getMeasuredHeight() / 29;
    touch(sideBar, cell * 20 + cell / 2);
    AppTesting.settle(300);
    assertEquals("S:上海市", rows(list).get(0));
    assertEquals("S", nearby.sidePositionView.getText().toString());

    // The position passed is the first visible one, so after the jump the click goes to 上海市 and
    // not to the adapter's first city.
    list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
    Intent map = AppTesting.nextStarted(nearby);
    assertEquals(ChainShopsMapActivity.class.getName(), map.getComponent().getClassName());
    assertEquals("上海市", ((KeyValue) map.getSerializableExtra("cityData")).getValue());
  }

  /**
   * Checks that the located city appears once loading ends and that tapping it opens a map showing
   * at least two overlays for that city.
   */
  @Test
  public void myCityComesFromTheLocationClientAndOpensItsShopMap() {
    HotCitiesListActivity nearby = nearbyTab();
    // The city text is read only after the loading layout is gone, so the check does not race the
    // location result.
    AppTesting.waitFor(() -> nearby.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    assertEquals("杭州市", ((TextView) nearby.findViewById(R.id.tv_location_city)).getText().toString());

    nearby.findViewById(R.id.ll_location_city).performClick();
    Intent map = AppTesting.nextStarted(nearby);
    assertEquals("杭州市", ((KeyValue) map.getSerializableExtra("cityData")).getValue());
    // The map is built from the intent the row click started, so it receives the same cityData
    // extra.
    ChainShopsMapActivity shops = Robolectric.buildActivity(ChainShopsMapActivity.class, map).setup().get();
    com.baidu.mapapi.map.BaiduMap baiduMap = ((com.baidu.mapapi.map.MapView) shops.findViewById(R.id.bmapView)).getMap();
    AppTesting.waitFor(() -> baiduMap.getOverlays().size() >= 2);
    assertTrue(baiduMap.getOverlays().size() >= 2);
  }

  /**
   * Builds HotCitiesListActivity on its own, without MainActivity, so the first load happens while
   * the network is off.
   */
  @Test
  public void withoutNetworkTheHotCitiesWaitForARetry() {
    AppTesting.network(false);
    HotCitiesListActivity nearby = Robolectric.buildActivity(HotCitiesListActivity.class).setup().get();
    AppTesting.settle(500);
    assertEquals(View.VISIBLE, nearby.findViewById(R.id.network_no_view).getVisibility());
    ListView list = nearby.findViewById(R.id.list);
    // While offline no adapter is set, which the test tells apart from an empty list.
    assertEquals(null, list.getAdapter());

    // The network is turned back on before the retry, so the refresh button reloads the same nine
    // cities the grouping test lists.
    AppTesting.network(true);
    nearby.findViewById(R.id.refresh_view_btn).performClick();
    AppTesting.waitFor(() -> list.getAdapter() != null);
    assertEquals(View.GONE, nearby.findViewById(R.id.network_no_view).getVisibility());
    assertEquals(9, list.getAdapter().getCount());
  }

  /**
   * The side bar letter bubble must be attached while the screen lives and detached once it is
   * destroyed.
   */
  @Test
  public void theLetterBubbleLeavesTheWindowWithItsScreen() {
    ActivityController<HotCitiesListActivity> controller = Robolectric.buildActivity(HotCitiesListActivity.class).setup();
    TextView bubble = controller.get().sidePositionView;
    assertTrue(bubble.isAttachedToWindow());
    // The full pause, stop and destroy sequence is run, and the settle gives the detach time to
    // happen.
    controller.pause().stop().destroy();
    AppTesting.settle(200);
    assertFalse(bubble.isAttachedToWindow());
  }

  /**
   * Searches by initial, by name with a space, and by an unknown city, then checks that an opened
   * city is stored in history and that clearing empties it.
   */
  @Test
  public void citySearchFiltersByNameOrInitialAndKeepsAHistoryUntilCleared() {
    HotCitiesListActivity nearby = nearbyTab();
    nearby.findViewById(R.id.ll_search_hot_city).performClick();
    Intent searchIntent = AppTesting.nextStarted(nearby);
    HotCitySearchActivity search = Robolectric.buildActivity(HotCitySearchActivity.class, searchIntent).setup().get();
    ListView results = search.findViewById(R.id.lv_hot_city_list);
    EditText input = search.findViewById(R.id.et_search_hot_city);
    // With no stored history, the no-record view shows before anything is typed.
    assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_search_record).getVisibility());

    // "s" matches 上海市 and 深圳市 by initial, and "杭 州" still matches 杭州市 even with the space.
    input.setText("s");
    AppTesting.settle(200);
    assertEquals("[上海市, 深圳市]", rows(results).toString());
    input.setText("杭 州");
    AppTesting.settle(200);
    assertEquals("[杭州市]", rows(results).toString());
    input.setText("拉萨");
    AppTesting.settle(200);
    assertEquals(0, results.getAdapter().getCount());
    assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_search_result).getVisibility());

    input.setText("b");
    AppTesting.settle(200);
    // Clicking a result opens the map and also writes the city into the "citysearchhistory"
    // preference checked below.
    results.getChildAt(0).performClick();
    Intent map = AppTesting.nextStarted(search);
    assertEquals("北京市", ((KeyValue) map.getSerializableExtra("cityData")).getValue());
    assertTrue(PrefsHelper.getString("citysearchhistory", "").contains("北京市"));

    search.findViewById(R.id.iv_back_hot_city_search).performClick();
    assertTrue(search.isFinishing());

    // A new search screen from the same intent lists the stored history followed by a clear row.
    search = Robolectric.buildActivity(HotCitySearchActivity.class, searchIntent).setup().get();
    results = search.findViewById(R.id.lv_hot_city_list);
    AppTesting.settle(200);
    assertEquals("[北京市, 清空搜索历史]", rows(results).toString());
    // Child 1 is the clear row; tapping it empties the preference and the list and brings back the
    // no-record view.
    results.getChildAt(1).performClick();
    AppTesting.settle(200);
    assertEquals("", PrefsHelper.getString("citysearchhistory", ""));
    assertEquals(0, results.getAdapter().getCount());
    assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_search_record).getVisibility());
  }
}
