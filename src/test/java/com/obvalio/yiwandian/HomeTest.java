/*
 * Drives the home tab of MainActivity under Robolectric, after AppTesting.startServer has run once
 * for the class, and checks its sections, the screens its goods and links open, failed image loads
 * and offline recovery. Each test builds a fresh MainActivity through main(). loadedHome then
 * waits until the embedded HomeActivity has filled its grids and banner, and only then does
 * anything get asserted. Clicks are checked through the intents that AppTesting.nextStarted
 * reports, and detailGoodsId reads the goods id a detail screen would receive. Assertions that
 * follow asynchronous loads come after AppTesting.settle or waitFor.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.activity.assort.GoodsImageDetailActivity;
import com.obvalio.yiwandian.activity.home.BesideYiwanActivity;
import com.obvalio.yiwandian.activity.home.HomeActivity;
import com.obvalio.yiwandian.activity.home.PanicBuyingActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.my.MyMessageActivity;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.viewpagerindicator.ViewFlow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 壹万店 tab: its sections, the goods they open, and its links to other screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  /**
   * Runs once before the class's tests. The page loads and image requests below depend on what
   * AppTesting.startServer sets up.
   */
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /**
   * setup() takes the activity through create, start and resume. The tab host has therefore
   * already started its first tab, which loadedHome reads as the current local activity.
   */
  static MainActivity main() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * The cast assumes the home tab is the current local activity, so a caller must not have
   * switched tabs before calling this.
   */
  static HomeActivity loadedHome(MainActivity main) {
    HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
    // The recommend grid, the theme grid and the banner only need adapters. The 新人精选 grid must
    // have drawn exactly four children, which later clicks on its first child rely on.
    AppTesting.waitFor(() -> ((AdapterView<?>) home.findViewById(R.id.grid_view1)).getAdapter() != null
        && ((AdapterView<?>) home.findViewById(R.id.grid_view3)).getAdapter() != null
        && ((AdapterView<?>) home.findViewById(R.id.viewflow)).getAdapter() != null
        && ((AdapterView<?>) home.findViewById(R.id.grid_view2)).getChildCount() == 4);
    return home;
  }


  /** The goods id the goods detail screen is opened with. */
  static String detailGoodsId(Activity from) {
    // The 1600 ms settle lets delayed work after a click run before the started intent is read.
    // The intent must name GoodsDetailActivity and carry a GoodsInfo under goods_data.
    AppTesting.settle(1600);
    Intent detail = AppTesting.nextStarted(from);
    assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    return ((GoodsInfo) detail.getSerializableExtra("goods_data")).getGoodsId();
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Robolectric's shadow records which drawable resource an ImageView's drawable came from, so dot
   * states can be compared with R.drawable ids.
   */
  static int imageRes(View dot) {
    return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
  }

  /**
   * Walks each home section. The 今日特价, 销量排行 and 新人精选 headers switch the panel below them, and each
   * switch waits for its own content before checking it.
   */
  @Test
  public void homePageShowsEverySection() {
    HomeActivity home = loadedHome(main());
    // top banner: one page a running event, starting at the first
    ViewFlow banner = home.findViewById(R.id.viewflow);
    assertTrue(banner.getSelectedView() != null);
    // panic buying: shown, with the countdown to the earliest end (seed: 20 hours)
    assertEquals(View.VISIBLE, home.findViewById(R.id.ll_panic_buying_content).getVisibility());
    // The countdown starts from the seeded 20 hours, so after the settle it reads 19 whole hours.
    // With less than a day left, the day field is hidden.
    AppTesting.settle(1500);
    assertEquals(View.GONE, home.findViewById(R.id.tv_day).getVisibility());
    assertEquals("19", text(home, R.id.tv_hour));
    // three recommended goods, and 换一批 draws three again
    AdapterView<?> recommend = home.findViewById(R.id.grid_view1);
    assertEquals(3, recommend.getAdapter().getCount());
    // Only the size is compared after a new batch is drawn, not which goods were chosen.
    home.findViewById(R.id.tv_change_one_group).performClick();
    assertEquals(3, recommend.getAdapter().getCount());
    // theme pavilion grid
    assertEquals(3, ((AdapterView<?>) home.findViewById(R.id.grid_view3)).getAdapter().getCount());

    // 今日特价: one page and one dot a goods; swiping moves the focused dot
    home.findViewById(R.id.tv_nowaday_discount).performClick();
    ViewPager pager = home.findViewById(R.id.vp1);
    // The pager gets its adapter asynchronously after the header click.
    AppTesting.waitFor(() -> pager.getAdapter() != null);
    ViewGroup dots = home.findViewById(R.id.ll_ad_dots);
    // Seven discount goods give seven pages and seven dots, one dot per page.
    assertEquals(7, pager.getAdapter().getCount());
    assertEquals(7, dots.getChildCount());
    // Selecting page 2 must turn dot 2 to the focused drawable and leave dot 0 on the normal one.
    pager.setCurrentItem(2);
    assertEquals(R.drawable.long_dot_focused, imageRes(dots.getChildAt(2).findViewById(R.id.iv_long_dot)));
    assertEquals(R.drawable.long_dot_nomal, imageRes(dots.getChildAt(0).findViewById(R.id.iv_long_dot)));

    // 销量排行: the three best sellers
    home.findViewById(R.id.tv_sales_rank).performClick();
    AdapterView<?> rank = home.findViewById(R.id.lv_sales_rank);
    // Waits for the three rank rows to be drawn before reading the first row's name.
    AppTesting.waitFor(() -> rank.getChildCount() == 3);
    assertEquals("每日坚果 30袋", ((TextView) rank.getChildAt(0).findViewById(R.id.goods_name)).getText().toString());
    // the list may ask for any row at any time (measuring, scrolling), not only the next one
    View second = rank.getAdapter().getView(1, null, rank);
    assertEquals(((TextView) rank.getChildAt(1).findViewById(R.id.goods_name)).getText().toString(),
        ((TextView) second.findViewById(R.id.goods_name)).getText().toString());

    // back to 新人精选: its four goods again
    home.findViewById(R.id.tv_new_starter).performClick();
    AdapterView<?> starters = home.findViewById(R.id.grid_view2);
    // isShown needs the grid and every ancestor to be visible. Waiting on it together with the
    // child count covers both the panel switch and the redraw.
    AppTesting.waitFor(() -> starters.isShown() && starters.getChildCount() == 4);
    assertEquals(4, starters.getChildCount());
    assertTrue(starters.isShown());
  }

  /**
   * Each goods source must open the detail screen for its own goods: the first starter is G1, the
   * first discount page G4, the second rank row G3 and the third panic-buying row G8.
   */
  @Test
  public void homeGoodsOpenGoodsDetail() {
    HomeActivity home = loadedHome(main());
    // 新人精选
    ((ViewGroup) home.findViewById(R.id.grid_view2)).getChildAt(0).performClick();
    assertEquals("G1", detailGoodsId(home));
    // 今日特价 page
    home.findViewById(R.id.tv_nowaday_discount).performClick();
    ViewPager pager = home.findViewById(R.id.vp1);
    // The wait needs a drawn page, and the settle lets pending UI work finish before the page is
    // clicked.
    AppTesting.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
    AppTesting.settle(1600);
    pager.getChildAt(0).performClick();
    assertEquals("G4", detailGoodsId(home));
    // 销量排行
    home.findViewById(R.id.tv_sales_rank).performClick();
    ViewGroup rank = home.findViewById(R.id.lv_sales_rank);
    AppTesting.waitFor(() -> rank.getChildCount() == 3);
    AppTesting.settle(1600);
    rank.getChildAt(1).performClick();
    assertEquals("G3", detailGoodsId(home));

    // a recommended goods opens the whole panic-buying list; a row opens its goods
    ((ViewGroup) home.findViewById(R.id.grid_view1)).getChildAt(0).performClick();
    // A recommended goods opens the panic-buying list, not a detail screen. The list is built from
    // the started intent so that its rows can be clicked.
    Intent list = AppTesting.nextStarted(home);
    assertEquals(PanicBuyingActivity.class.getName(), list.getComponent().getClassName());
    PanicBuyingActivity panic = Robolectric.buildActivity(PanicBuyingActivity.class, list).setup().get();
    ViewGroup rows = panic.findViewById(R.id.lv_panic_buying);
    AppTesting.waitFor(() -> rows.getChildCount() == 3);
    rows.getChildAt(2).performClick();
    assertEquals("G8", detailGoodsId(panic));
  }

  /**
   * loadGoods(1) replaces home.rankList after the 今日特价 pages exist, yet the first page must still
   * open G4. Each page therefore has to keep its own goods rather than read rankList when it is
   * clicked.
   */
  @Test
  public void discountPageOpensItsOwnGoodsWhenAnotherListArrivesLater() {
    HomeActivity home = loadedHome(main());
    home.findViewById(R.id.tv_nowaday_discount).performClick();
    ViewPager pager = home.findViewById(R.id.vp1);
    AppTesting.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
    // the 新人精选 list (as onResume asks for it) answers after the 今日特价 pages were built
    Object discount = home.rankList;
    home.loadGoods(1);
    AppTesting.waitFor(() -> home.rankList != discount);
    AppTesting.settle(1600);
    pager.getChildAt(0).performClick();
    assertEquals("G4", detailGoodsId(home));
  }

  /**
   * A failed load must not recycle a bitmap that another screen shows. A goods view must end on
   * its placeholder, and a detail screen for a missing image must toast its failure.
   */
  @Test
  public void failedImagesLeaveTheShownPictureDrawable() {
    // a loader with its disk cache in this test's app, which has cleared it as on a first launch
    ImageLoaderUtil.clearCache();
    AppTesting.settle(100);
    Intent shownIntent = new Intent().putExtra("detail", "http://img.youpinhui.example/img/detail/G1.png");
    GoodsImageDetailActivity shown = Robolectric.buildActivity(GoodsImageDetailActivity.class, shownIntent).setup().get();
    ImageView big = shown.findViewById(R.id.image_detail);
    // Waits until the loaded picture replaces whatever drawable the screen starts with.
    AppTesting.waitFor(() -> big.getDrawable() instanceof BitmapDrawable);
    Bitmap picture = ((BitmapDrawable) big.getDrawable()).getBitmap();
    // then a goods image and a picture whose address answers no image
    String missing = "http://img.youpinhui.example/img/missing";
    ImageView goods = new ImageView(shown);
    // The address returns no image, so the placeholder resource passed here must be what the view
    // ends up holding.
    ImageLoaderUtil.displayImageWithPlaceholder(missing, goods, R.drawable.loading_iamge, false);
    AppTesting.waitFor(() -> goods.getDrawable() != null);
    assertEquals(R.drawable.loading_iamge, imageRes(goods));
    // A recycled bitmap can no longer be drawn, so the first screen's picture is checked after
    // each failed load.
    assertFalse(picture.isRecycled());
    // A second detail screen for the missing address; only its failure toast is checked.
    Robolectric.buildActivity(GoodsImageDetailActivity.class, new Intent().putExtra("detail", missing)).setup();
    AppTesting.waitFor(() -> "图文详情加载失败".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(picture.isRecycled());
  }

  /**
   * The message entry and the login dot follow the loginstate preference. It is set to false first
   * so the message entry leads to login.
   */
  @Test
  public void homeLinksOpenShopsMessagesAndTabs() {
    PrefsHelper.putString("loginstate", "false");
    MainActivity main = main();
    HomeActivity home = loadedHome(main);
    // Logged out, the login-state dot is hidden.
    assertEquals(View.GONE, home.findViewById(R.id.fl_dot_login_state).getVisibility());

    home.findViewById(R.id.ll_message_center).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(home).getComponent().getClassName());

    // The assort entry switches MainActivity's tab instead of starting an activity, so the tab
    // host's current tag is checked.
    home.findViewById(R.id.ll_goods_assort).performClick();
    assertEquals("分类", main.tabHost.getCurrentTabTag());
    // Returns to the home tab so the next entry is clicked on the visible home page.
    main.findViewById(R.id.main_tab_home).performClick();
    home.findViewById(R.id.rl_person_center).performClick();
    assertEquals("我", main.tabHost.getCurrentTabTag());
    // The 我 tab button must be checked too, not only the tab host switched.
    assertTrue(main.myTab.isChecked());

    // logged in meanwhile: back on the home tab the dot shows, and messages open
    PrefsHelper.putString("loginstate", "true");
    // Changing the preference does not refresh the view by itself. Coming back to the home tab
    // must re-read it, after which the dot shows and messages open MyMessageActivity.
    main.findViewById(R.id.main_tab_home).performClick();
    assertEquals(View.VISIBLE, home.findViewById(R.id.fl_dot_login_state).getVisibility());
    home.findViewById(R.id.ll_message_center).performClick();
    assertEquals(MyMessageActivity.class.getName(), AppTesting.nextStarted(home).getComponent().getClassName());
    // Logged out again for the shops part.
    PrefsHelper.putString("loginstate", "false");

    // demo shops: four shops, each hotline dials
    home.findViewById(R.id.ll_ewan_side).performClick();
    // The shops screen is built from the started intent. loading_layout going GONE marks that the
    // shop views are filled.
    Intent shopsIntent = AppTesting.nextStarted(home);
    BesideYiwanActivity shops = Robolectric.buildActivity(BesideYiwanActivity.class, shopsIntent).setup().get();
    AppTesting.waitFor(() -> shops.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    int[] ids = {R.id.beside1, R.id.beside2, R.id.beside3, R.id.beside4};
    for (int id : ids) {
      View shop = shops.findViewById(id);
      assertTrue(((TextView) shop.findViewById(R.id.tv_beside_name)).getText().length() > 0);
      // Each hotline opens the dialer with a tel URI through ACTION_DIAL, which places no call by
      // itself.
      shop.findViewById(R.id.ll_beside_hotline).performClick();
      Intent dial = AppTesting.nextStarted(shops);
      assertEquals(Intent.ACTION_DIAL, dial.getAction());
      assertEquals("tel", dial.getData().getScheme());
    }
  }

  /**
   * With AppTesting.network(false), the home tab shows the no-network toast and view right after
   * setup. The refresh button reloads once the network is back.
   */
  @Test
  public void offlineHomeAndShopsRetryWhenBackOnline() {
    AppTesting.network(false);
    MainActivity main = main();
    HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
    assertEquals(home.getString(R.string.no_had_network), ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, home.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    home.findViewById(R.id.refresh_view_btn).performClick();
    // Waits for the full reload. The returned activity is the same one home already holds.
    loadedHome(main);
    assertEquals(View.GONE, home.findViewById(R.id.network_no_view).getVisibility());
    assertEquals(View.VISIBLE, home.findViewById(R.id.ll_panic_buying_content).getVisibility());

    AppTesting.network(false);
    // Built with no intent. Its offline view is checked after a 1.5 s settle rather than right
    // after setup.
    BesideYiwanActivity shops = Robolectric.buildActivity(BesideYiwanActivity.class).setup().get();
    AppTesting.settle(1500);
    assertEquals(View.VISIBLE, shops.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    shops.findViewById(R.id.refresh_view_btn).performClick();
    // Both checks come right after the refresh click, with no wait in between.
    assertEquals(View.GONE, shops.findViewById(R.id.network_no_view).getVisibility());
    assertEquals("示例家电一号店", ((TextView) shops.findViewById(R.id.beside1).findViewById(R.id.tv_beside_name)).getText().toString());
  }
}
