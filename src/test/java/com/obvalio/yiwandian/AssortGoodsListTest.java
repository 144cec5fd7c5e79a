/*
 * Tests GoodsTabActivity. One category's goods load into three ListViews inside a ViewPager, in
 * default, sales and price order. The tests reach the private lists, adapters and footers through
 * reflection. The first page holds six goods. Scrolling to the bottom loads the next page, and a
 * pull-to-refresh builds a new default adapter, which is how the tests tell that a refresh has
 * finished. Row views come from adapter.getView offset past the header, and favourite clicks are
 * checked against the local database.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.activity.assort.GoodsTabActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.util.PrefsHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A third-level category's goods in three sort tabs, paging, refresh and favourites from a row. */
@RunWith(RobolectricTestRunner.class)
public class AssortGoodsListTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @After
  public void online() {
    AppTesting.network(true);
  }

  private static GoodsTabActivity open(String id, String name) {
    Intent intent = new Intent().setClassName("com.obvalio.yiwandian", GoodsTabActivity.class.getName())
        .putExtra("id", id).putExtra("name", name);
    // The id and name extras select which category's goods the activity requests.
    return Robolectric.buildActivity(GoodsTabActivity.class, intent).setup().get();
  }

  private static ListView list(GoodsTabActivity activity, String field) {
    // Returns the private ListView field with the given name.
    return ReflectionHelpers.getField(activity, field);
  }

  /** The row view of the adapter's position (after the pull-to-refresh header). */
  private static View row(ListView list, int position) {
    // Adding the header count means position 0 is the first goods row, not the refresh header.
    return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
  }

  private static String name(ListView list, int position) {
    return ((TextView) row(list, position).findViewById(R.id.goods_name)).getText().toString();
  }

  /** Scrolls to the top and pulls the list down until it refreshes, as a finger would. */
  private static void pullToRefresh(GoodsTabActivity activity, ListView list) {
    // Ten upward scrolls of 300 pixels put the list at its top, where a downward drag is read as a
    // pull-to-refresh.
    for (int i = 0; i < 10; i++) {
      list.scrollListBy(-300);
    }
    AppTesting.settle(300);
    // The refresh replaces the adapter object, so a change of identity from this one marks the end
    // of the refresh.
    Object before = ReflectionHelpers.getField(activity, "defaultAdapter");
    long t = SystemClock.uptimeMillis();
    // A down at y=10, moves from 60 to 1000 in steps of 50 and an up at 1000, with times rising,
    // make a drag of nearly a thousand pixels.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
    for (int y = 60; y <= 1000; y += 50) {
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
    AppTesting.waitFor(() -> {
      Object now = ReflectionHelpers.getField(activity, "defaultAdapter");
      return now != null && now != before;
    });
    assertNotSame(before, ReflectionHelpers.getField(activity, "defaultAdapter"));
    AppTesting.settle(300);
    // After the refresh only page one is held again, which is six goods.
    assertEquals(6, activity.defaultGoods.size());
  }

  private static void scrollToBottom(ListView list) {
    // Selecting the last row brings the list bottom into view, which triggers loading the next
    // page.
    list.setSelection(list.getCount() - 1);
    AppTesting.settle(300);
  }

  @Test
  public void goodsComeInThreeSortTabsPageByPageAndRefresh() {
    GoodsTabActivity activity = open("111", "饼干糕点");
    ListView byDefault = list(activity, "defaultListView");
    ListView bySales = list(activity, "salesListView");
    ListView byPrice = list(activity, "priceListView");
    // Page one of category 111 holds six goods.
    AppTesting.waitFor(() -> activity.defaultGoods.size() == 6);
    AppTesting.settle(300);
    assertEquals("黄油曲奇 400g", name(byDefault, 0));
    assertEquals("芝麻薄脆 200g", name(bySales, 0)); // 310 sold
    assertEquals("手撕面包 1kg", name(bySales, 1)); // 230 sold
    assertEquals("芝麻薄脆 200g", name(byPrice, 0)); // 9.90
    assertEquals("原味苏打饼干 500g", name(byPrice, 1)); // 15.50
    assertEquals("￥ 15.50", ((TextView) row(byPrice, 1).findViewById(R.id.sale_price)).getText().toString());

    // a footer of its own for each list, while a second page exists
    View footer = ReflectionHelpers.getField(activity, "footerView");
    // Each list has its own footer view; the test checks these are different objects, one for each
    // ListView.
    View salesFooter = ReflectionHelpers.getField(activity, "salesFooterView");
    assertNotSame(footer, salesFooter);
    assertEquals(1, byDefault.getFooterViewsCount());
    assertEquals(1, bySales.getFooterViewsCount());
    assertEquals(1, byPrice.getFooterViewsCount());

    // The price tab moves the pager to page 2, and the default tab moves it back.
    activity.findViewById(R.id.ll_price).performClick();
    ViewPager pager = activity.findViewById(R.id.viewpage);
    AppTesting.settle(300);
    assertEquals(2, pager.getCurrentItem());
    activity.findViewById(R.id.ll_default).performClick();
    AppTesting.settle(300);

    // Refreshing first makes paging start again from page one.
    pullToRefresh(activity, byDefault);
    scrollToBottom(byDefault);
    // Page two adds one goods to make seven. Loading through the default list also fills
    // priceGoods.
    AppTesting.waitFor(() -> activity.defaultGoods.size() == 7);
    AppTesting.settle(300);
    assertEquals(7, activity.defaultGoods.size());
    assertEquals(7, activity.priceGoods.size());
    // With no further page, the footers are removed from the default and price lists.
    assertEquals(0, byDefault.getFooterViewsCount());
    assertEquals(0, byPrice.getFooterViewsCount());
    assertEquals("芝麻薄脆 200g", name(bySales, 0));

    // A second refresh drops back to one page and puts the footer back.
    pullToRefresh(activity, byDefault);
    assertEquals(1, byDefault.getFooterViewsCount());
    scrollToBottom(byDefault);
    AppTesting.waitFor(() -> activity.defaultGoods.size() == 7);
    // Loading page two again still gives seven, not fourteen, so the refresh discarded the old
    // rows.
    assertEquals(7, activity.defaultGoods.size());
  }

  @Test
  public void withoutNetworkTheListOffersARetry() {
    AppTesting.network(false);
    GoodsTabActivity activity = open("211", "电饭煲");
    assertEquals(View.VISIBLE, activity.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    activity.findViewById(R.id.refresh_view_btn).performClick();
    // One goods in category 211 shows that the retry loaded the list.
    AppTesting.waitFor(() -> activity.defaultGoods.size() == 1);
    assertEquals(View.GONE, activity.findViewById(R.id.network_no_view).getVisibility());
    assertEquals("智能电饭煲 4L", name(list(activity, "defaultListView"), 0));
  }

  @Test
  public void aRowOpensItsDetailAndFavouritesNeedALogin() {
    GoodsTabActivity activity = open("112", "坚果炒货");
    ListView byDefault = list(activity, "defaultListView");
    AppTesting.waitFor(() -> activity.defaultGoods.size() == 1);
    AppTesting.settle(300);

    row(byDefault, 0).performClick();
    Intent detail = AppTesting.nextStarted(activity);
    assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The row passes its goods as a serializable GoodsInfo, here G8.
    assertEquals("G8", ((GoodsInfo) detail.getSerializableExtra("goods_data")).getGoodsId());

    PrefsHelper.putString("loginstate", "false");
    View first = row(byDefault, 0);
    // Logged out, the heart on a row starts LoginActivity rather than saving a favourite.
    first.findViewById(R.id.goods_collect_image).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(activity).getComponent().getClassName());

    PrefsHelper.putString("loginstate", "true");
    PrefsHelper.putString("username", "13900000006");
    DbOperation db = new DbOperation(DbKit.getInstance(activity));
    // The same row view is clicked again later, so it must switch its own drawable on each toggle.
    ImageView heart = first.findViewById(R.id.goods_collect_image);
    heart.performClick();
    assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.icon_collection_2, shadowOf(heart.getDrawable()).getCreatedFromResId());
    assertEquals("每日坚果 30袋", db.findGoodsCollect("G8").getGoodsName());
    // The favourite saved from the list stores the shop id S1 as its fromType.
    assertEquals("S1", db.findGoodsCollect("G8").getFromType());
    // A freshly bound row also shows the favourite, so the adapter reads the state back when it
    // binds a row.
    ImageView redrawn = row(byDefault, 0).findViewById(R.id.goods_collect_image);
    assertEquals(R.drawable.icon_collection_2, shadowOf(redrawn.getDrawable()).getCreatedFromResId());

    // Clicking the same heart again removes the favourite and restores the plain drawable.
    heart.performClick();
    assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.icon_collection, shadowOf(heart.getDrawable()).getCreatedFromResId());
    assertNull(db.findGoodsCollect("G8"));
  }
}
