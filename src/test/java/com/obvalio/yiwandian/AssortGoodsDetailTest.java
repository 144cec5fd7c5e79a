/*
 * Tests the goods detail screen. detailIntent reaches the screen the way the app does: it opens a
 * category's GoodsTabActivity, clicks the first goods row and returns the intent that row sends.
 * open builds the detail from that intent and waits until the name is filled. Login is faked
 * through PrefsHelper. Cart and favourite results are read back from the local database through
 * DbOperation. Network is set back online after each test.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.activity.assort.GoodsImageDetailActivity;
import com.obvalio.yiwandian.activity.assort.GoodsTabActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.activity.order.BuyNowActivity;
import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.util.PrefsHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Goods detail: pager, prices, parameters, shop, big picture, favourite, cart and buy now. */
@RunWith(RobolectricTestRunner.class)
public class AssortGoodsDetailTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @After
  public void online() {
    AppTesting.network(true);
  }

  /** Opens the category's goods list and taps its first row: the detail intent the app sends. */
  static Intent detailIntent(String categoryId) {
    Intent intent = new Intent().setClassName("com.obvalio.yiwandian", GoodsTabActivity.class.getName())
        .putExtra("id", categoryId).putExtra("name", "-");
    GoodsTabActivity list = Robolectric.buildActivity(GoodsTabActivity.class, intent).setup().get();
    // defaultGoods fills from a background request; a non-empty list means the rows exist.
    AppTesting.waitFor(() -> list.defaultGoods.size() > 0);
    ListView view = ReflectionHelpers.getField(list, "defaultListView");
    // Position getHeaderViewsCount skips the pull-to-refresh header, so this is the first goods
    // row.
    view.getAdapter().getView(view.getHeaderViewsCount(), null, view).performClick();
    return AppTesting.nextStarted(list);
  }

  /** The detail page, loaded. */
  static GoodsDetailActivity open(Intent intent) {
    GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    // A non-empty name is the sign that the background load has been bound to the views.
    AppTesting.waitFor(() -> text(detail, R.id.goods_name).length() > 0);
    return detail;
  }

  static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static Intent started(android.app.Activity activity, Class<?> expected) {
    Intent next = AppTesting.nextStarted(activity);
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return next;
  }

  /**
   * Only loginstate and username are written, and that is all these tests need for the screen to
   * act logged in.
   */
  private static void login() {
    PrefsHelper.putString("loginstate", "true");
    PrefsHelper.putString("username", "13900000006");
  }

  @Test
  public void detailShowsTheGoodsAndLeadsToShopAndBigPicture() {
    GoodsDetailActivity detail = open(detailIntent("112"));
    assertEquals("每日坚果 30袋", text(detail, R.id.goods_name));
    assertEquals("￥ 99.00", text(detail, R.id.goods_price));
    assertEquals("￥ 129.00", text(detail, R.id.market_price));
    assertEquals("壹万店西湖店", text(detail, R.id.shop_name));
    assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
    // With an empty cart, the cart badge is hidden.
    assertEquals(View.GONE, detail.findViewById(R.id.shopping_cart_sum).getVisibility());

    View parameters = detail.findViewById(R.id.parameters_detail_layout);
    ImageView arrow = detail.findViewById(R.id.parameters_right_image);
    // Each click on the parameters row toggles the detail block and swaps the arrow drawable
    // between arr and arr_2.
    detail.findViewById(R.id.parameters).performClick();
    AppTesting.settle(200);
    assertEquals(View.VISIBLE, parameters.getVisibility());
    assertEquals(R.drawable.arr_2, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    assertEquals("规格：30袋", text(detail, R.id.parameters_detail_text).trim());
    detail.findViewById(R.id.parameters).performClick();
    assertEquals(View.GONE, parameters.getVisibility());
    assertEquals(R.drawable.arr, shadowOf(arrow.getDrawable()).getCreatedFromResId());

    detail.findViewById(R.id.shop_name_layout).performClick();
    Intent shop = started(detail, ShopDetailActivity.class);
    // The shop row passes the goods' shop id to ShopDetailActivity.
    assertEquals("S1", shop.getStringExtra("shopId"));

    detail.findViewById(R.id.goods_detail).performClick();
    Intent picture = started(detail, GoodsImageDetailActivity.class);
    GoodsImageDetailActivity image = Robolectric.buildActivity(GoodsImageDetailActivity.class, picture).setup().get();
    ImageView big = image.findViewById(R.id.image_detail);
    AppTesting.waitFor(() -> big.getDrawable() != null);
    assertNotNull(big.getDrawable());
    // The big picture appears once its image has loaded, and the loading layer is hidden at that
    // point.
    assertEquals(View.GONE, image.findViewById(R.id.loading_layout).getVisibility());
  }

  @Test
  public void theDetailAndItsPicturesComeBackAfterARotation() {
    // The controller is kept so recreate can replace the activity, as a rotation does;
    // controller.get then returns the new instance.
    ActivityController<GoodsDetailActivity> controller =
        Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent("112")).setup();
    AppTesting.waitFor(() -> text(controller.get(), R.id.goods_name).length() > 0);
    controller.recreate();
    GoodsDetailActivity detail = controller.get();
    AppTesting.waitFor(() -> text(detail, R.id.goods_name).length() > 0);
    assertEquals("每日坚果 30袋", text(detail, R.id.goods_name));
    ViewPager pager = detail.findViewById(R.id.viewPager);
    assertEquals(2, pager.getAdapter().getCount());
    ImageView first = pager.getChildAt(0).findViewById(R.id.goods_image);
    // The first page's image must move past the load_big placeholder, which shows the pictures are
    // loaded again after recreation.
    AppTesting.waitFor(() -> shadowOf(first.getDrawable()).getCreatedFromResId() != R.drawable.load_big);
    assertNotEquals(R.drawable.load_big, shadowOf(first.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void cartTakesAGoodsOnceAndBuyNowNeedsALogin() {
    GoodsDetailActivity detail = open(detailIntent("211"));
    TextView badge = detail.findViewById(R.id.shopping_cart_sum);
    detail.findViewById(R.id.add_shopping_cart_button).performClick();
    assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    assertEquals("1", badge.getText().toString());
    assertEquals(View.VISIBLE, badge.getVisibility());
    // A second add of the same goods is refused with a toast, and the badge stays at 1.
    detail.findViewById(R.id.add_shopping_cart_button).performClick();
    assertEquals("该商品已经加入购物车，请勿重复添加", ShadowToast.getTextOfLatestToast());
    assertEquals("1", badge.getText().toString());
    // The cart row stores the goods' name and sale price from the detail.
    GoodsDetailData row = new DbOperation(DbKit.getInstance(detail)).findShoppingCart("G11");
    assertEquals("智能电饭煲 4L", row.getGoodsName());
    assertEquals(299.0, row.getSalePrice(), 0.001);

    // Logged out, buy now starts LoginActivity rather than the purchase.
    PrefsHelper.putString("loginstate", "false");
    detail.findViewById(R.id.buy_button).performClick();
    started(detail, LoginActivity.class);
    login();
    detail.findViewById(R.id.buy_button).performClick();
    // Once logged in, buy now passes the goods as a parcelable and finishes the detail screen.
    Intent buy = started(detail, BuyNowActivity.class);
    GoodsDetailData goods = buy.getParcelableExtra("goodsDetailData");
    assertEquals("G11", goods.getGoodsId());
    assertEquals(399.0, goods.getMarketPrice(), 0.001);
    assertTrue(detail.isFinishing());

    GoodsDetailActivity again = open(detailIntent("211"));
    // A new detail screen reads the cart count from the database, so the earlier add still shows
    // as 1.
    assertEquals("1", text(again, R.id.shopping_cart_sum));
    again.findViewById(R.id.shopping_cart_button).performClick();
    started(again, ShoppingCarActivity.class);
    assertTrue(again.isFinishing());
  }

  @Test
  public void favouriteFromTheDetailNeedsALogin() {
    GoodsDetailActivity detail = open(detailIntent("212"));
    ImageView heart = detail.findViewById(R.id.goods_collect_image);
    assertEquals(R.drawable.icon_collection, shadowOf(heart.getDrawable()).getCreatedFromResId());
    detail.findViewById(R.id.goods_collect_layout).performClick();
    // A logged-out favourite click starts LoginActivity instead of saving anything.
    started(detail, LoginActivity.class);

    login();
    DbOperation db = new DbOperation(DbKit.getInstance(detail));
    detail.findViewById(R.id.goods_collect_layout).performClick();
    assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.icon_collection_2, shadowOf(heart.getDrawable()).getCreatedFromResId());
    // The stored favourite keeps the goods' shop id, here S2.
    assertEquals("S2", db.findGoodsCollect("G12").getCompanyId());
    detail.findViewById(R.id.goods_collect_layout).performClick();
    assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    assertEquals(R.drawable.icon_collection, shadowOf(heart.getDrawable()).getCreatedFromResId());
    // The second click deletes the favourite row, so the lookup returns null.
    assertEquals(null, db.findGoodsCollect("G12"));
  }

  @Test
  public void goodsOffTheShelfCanNotBeBoughtKeptOrFavoured() throws Exception {
    // The intent is taken while the price is normal, so the list loads; only the detail then sees
    // goods G9 with market price 0, which it treats as off the shelf.
    Intent intent = detailIntent("121");
    StubServer.setMarketPrice("G9", 0);
    try {
      GoodsDetailActivity detail = open(intent);
      login();
      for (int button : new int[] {R.id.buy_button, R.id.add_shopping_cart_button, R.id.goods_collect_layout}) {
        // Reset before each button so each assert sees that button's own toast.
        ShadowToast.reset();
        detail.findViewById(button).performClick();
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
      }
      assertEquals(null, shadowOf(detail).getNextStartedActivity());
      assertEquals(null, new DbOperation(DbKit.getInstance(detail)).findShoppingCart("G9"));
    } finally {
      // The server's state lasts for the whole class, so the price is put back even if an assert
      // above fails.
      StubServer.setMarketPrice("G9", 298.0);
    }
  }

  @Test
  public void withoutNetworkTheDetailOffersARetry() {
    // The intent is fetched online first; only the detail load itself runs offline.
    Intent intent = detailIntent("122");
    AppTesting.network(false);
    GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    assertEquals(View.VISIBLE, detail.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    detail.findViewById(R.id.refresh_view_btn).performClick();
    AppTesting.waitFor(() -> text(detail, R.id.goods_name).length() > 0);
    assertEquals("鲜榨橙汁 1L", text(detail, R.id.goods_name));
    assertEquals(View.GONE, detail.findViewById(R.id.network_no_view).getVisibility());

    detail.findViewById(R.id.goods_detail).performClick();
    Intent picture = started(detail, GoodsImageDetailActivity.class);
    AppTesting.network(false);
    // Built offline so the picture screen shows its own no-network view and retry.
    GoodsImageDetailActivity image = Robolectric.buildActivity(GoodsImageDetailActivity.class, picture).setup().get();
    assertEquals(View.VISIBLE, image.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    image.findViewById(R.id.refresh_view_btn).performClick();
    ImageView big = image.findViewById(R.id.image_detail);
    AppTesting.waitFor(() -> big.getDrawable() != null);
    assertEquals(View.GONE, image.findViewById(R.id.network_no_view).getVisibility());
  }
}
