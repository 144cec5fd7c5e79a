/*
 * Tests goods search started from the home page's search box. A blank key only toasts; any other
 * key opens SearchGoodsActivity, which loads results in pages, loads the next page when scrolled
 * to the end, reloads the first page on pull to refresh and can search again from its own box.
 * goodsShown counts the loaded goods behind the list's header wrapper, and drag feeds raw touch
 * events to perform the pull.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.obvalio.yiwandian.activity.home.HomeActivity;
import com.obvalio.yiwandian.activity.home.SearchGoodsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching goods from the home page: pages of six, more on scroll, pull to refresh, search again. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  private static int goodsShown(ListView list) {
    HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
    // Before the first page arrives there is no adapter, or the wrapper holds none yet, and either
    // counts as zero goods.
    return rows == null || rows.getWrappedAdapter() == null ? 0 : rows.getWrappedAdapter().getCount();
  }

  private static void drag(ListView list, int action, float y) {
    // Every event uses x 50 and the current time for both down and event time; only the action and
    // y position change.
    list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0));
  }

  @Test
  public void searchFromHomeComesInPagesAndRefreshes() {
    HomeActivity home = (HomeActivity) HomeTest.main().getLocalActivityManager().getCurrentActivity();
    EditText key = home.findViewById(R.id.et_goods_key);
    // Spaces alone count as blank: the tap toasts and starts no screen.
    key.setText("  ");
    home.findViewById(R.id.iv_search_goods).performClick();
    assertEquals("请输入您想要购买的商品的关键字", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(home).getNextStartedActivity());

    key.setText("g");
    home.findViewById(R.id.iv_search_goods).performClick();
    Intent intent = AppTesting.nextStarted(home);
    assertEquals(SearchGoodsActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("g", intent.getStringExtra("goodkey"));

    // seven goods match "g": a first page of six, the seventh when the list is scrolled to its end
    SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
    ListView list = search.findViewById(R.id.lv_search_goods);
    AppTesting.waitFor(() -> goodsShown(list) == 6);
    assertEquals(6, goodsShown(list));
    // Selecting the last row is the scroll to the end that asks for the next page.
    list.setSelection(list.getCount() - 1);
    AppTesting.waitFor(() -> goodsShown(list) == 7);
    assertEquals(7, goodsShown(list));

    // pull to refresh starts again from the first page
    list.setSelection(0);
    // Lets the list settle at the top before the pull begins.
    AppTesting.settle(300);
    drag(list, MotionEvent.ACTION_DOWN, 10);
    // Twenty-five moves from y 20 to 1460 in steps of 60, then release at 1500, to drag the list
    // far enough to trigger a refresh.
    for (int y = 20; y <= 1500; y += 60) {
      drag(list, MotionEvent.ACTION_MOVE, y);
    }
    drag(list, MotionEvent.ACTION_UP, 1500);
    AppTesting.waitFor(() -> goodsShown(list) == 6);
    assertEquals(6, goodsShown(list));

    // a row opens its goods (row 0 is the pull header)
    shadowOf(list).performItemClick(1);
    Intent detail = AppTesting.nextStarted(search);
    assertEquals(search.goodsList.get(0), detail.getSerializableExtra("goods_data"));

    // searching again on the page: blank only prompts; no match shows the empty view
    EditText pageKey = search.findViewById(R.id.et_goods_key);
    pageKey.setText("");
    search.findViewById(R.id.iv_search_goods).performClick();
    // This screen's blank-key toast has different wording from the home page's.
    assertEquals("请输入您想要都买的商品的关键字", ShadowToast.getTextOfLatestToast());
    pageKey.setText("不存在的东西");
    search.findViewById(R.id.iv_search_goods).performClick();
    AppTesting.waitFor(() -> search.findViewById(R.id.rl_no_search_goods).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, search.findViewById(R.id.rl_no_search_goods).getVisibility());
    // The no-match search also clears the results of the earlier search.
    assertEquals(0, goodsShown(list));
    search.findViewById(R.id.iv_back).performClick();
    assertTrue(search.isFinishing());
  }

  @Test
  public void offlineSearchRetriesWhenBackOnline() {
    AppTesting.network(false);
    Intent intent = new Intent().putExtra("goodkey", "饼干");
    SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
    // Offline the screen shows the no-network view; the retry button loads once back online, and
    // 饼干 matches one goods.
    assertEquals(View.VISIBLE, search.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    search.findViewById(R.id.refresh_view_btn).performClick();
    ListView list = search.findViewById(R.id.lv_search_goods);
    AppTesting.waitFor(() -> goodsShown(list) == 1);
    assertEquals(View.GONE, search.findViewById(R.id.network_no_view).getVisibility());
    assertEquals(1, goodsShown(list));
  }
}
