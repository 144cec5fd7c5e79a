/*
 * Robolectric tests of the shop detail page. Its header fields live in the goods list's header, so
 * text and view look them up through that list. open builds the page for a shopId, and the tests
 * check paging, follow and unfollow through a login, the dial and cart actions, and the offline
 * and unknown-shop cases. password registers one account the first time it is needed and caches it
 * in a static field that the follow test reuses.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.PersonCenterHelper;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop page: header, goods three a page, follow and unfollow, contact, cart. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopTest {
  private static final String PHONE = "13900000071";
  /**
   * Null until password first runs, then holds the code used to log in as PHONE.
   */
  private static String password;

  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /** Opens the shop page as the map popup does, with extra shopId. */
  private static ShopDetailActivity open(String shopId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("shopId", shopId);
    return Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
  }

  private static String text(ShopDetailActivity shop, int id) {
    return ((TextView) shop.findViewById(R.id.prlv_shop_goods).findViewById(id)).getText().toString();
  }

  private static View view(ShopDetailActivity shop, int id) {
    return shop.findViewById(R.id.prlv_shop_goods).findViewById(id);
  }


  /** This test's own account, registered once through the app's helper (the SMS code is the password). */
  private static synchronized String password(ShopDetailActivity activity) throws Exception {
    // getLoginPassword's answer map supplies "verify_code", which register then uses. Each step
    // waits up to 20 seconds on the shared queue. A timeout leaves poll returning null, so the
    // first step fails with an exception and the second fails its assert.
    if (password == null) {
      BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
      new PersonCenterHelper(activity).getLoginPassword(PHONE, (ok, data, extra) -> answers.add(data));
      password = (String) ((Map<?, ?>) answers.poll(20, TimeUnit.SECONDS)).get("verify_code");
      new PersonCenterHelper(activity).register(PHONE, password, (ok, data, extra) -> answers.add(ok));
      assertEquals(true, answers.poll(20, TimeUnit.SECONDS));
    }
    return password;
  }

  /**
   * Checks the header texts, a first page of three goods with a footer, a second page of six with
   * the footer removed, and that a goods row opens its detail.
   */
  @Test
  public void theShopPageShowsItsHeaderAndLoadsGoodsThreeAPage() {
    ShopDetailActivity shop = open("S1");
    ListView list = shop.findViewById(R.id.prlv_shop_goods);
    AppTesting.waitFor(() -> "壹万店西湖店".equals(text(shop, R.id.ftv_shop_name)) && shop.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    assertEquals("杭州市西湖区文三路1号", text(shop, R.id.ftv_shop_address));
    assertEquals("社区便利店，早七点到晚十点营业。", text(shop, R.id.ftv_shop_support).trim());
    AppTesting.waitFor(() -> goodsRows(list) == 3);
    assertEquals(1, list.getFooterViewsCount());

    // Selecting the last position, the footer, starts loading the next page.
    list.setSelection(list.getCount() - 1);
    AppTesting.waitFor(() -> goodsRows(list) == 6);
    assertEquals(6, goodsRows(list));
    assertEquals(0, list.getFooterViewsCount());

    View row = null;
    // The loop runs from the bottom up, so row ends as the topmost visible child that has a goods
    // name.
    for (int i = list.getChildCount() - 1; i >= 0; i--) {
      row = list.getChildAt(i).findViewById(R.id.ftv_shop_good_name) != null ? list.getChildAt(i) : row;
    }
    assertEquals("黄油曲奇 400g", ((TextView) row.findViewById(R.id.ftv_shop_good_name)).getText().toString());
    row.performClick();
    Intent goods = AppTesting.nextStarted(shop);
    assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
    assertEquals("G1", ((GoodsInfo) goods.getSerializableExtra("goods_data")).getGoodsId());
    assertEquals("S1", ((GoodsInfo) goods.getSerializableExtra("goods_data")).getShopId());
  }

  /** Goods rows in the list's adapter (it holds the header too, and a footer while more pages remain). */
  private static int goodsRows(ListView list) {
    // The adapter count includes the header and any footer, so a count of 5 with one header and
    // one footer gives 3 goods.
    return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
  }

  /**
   * Checks that following while logged out opens the login page, that after login the follow
   * sticks across reopened pages, that unfollowing undoes it, and that an offline click shows the
   * no-network toast.
   */
  @Test
  public void followingAShopAsksToLogInFirstAndUnfollowingUndoesIt() throws Exception {
    ShopDetailActivity shop = open("S2");
    AppTesting.waitFor(() -> "壹万店滨江店".equals(text(shop, R.id.ftv_shop_name)));
    assertEquals("关注", text(shop, R.id.ftv_guanzhu_text));

    view(shop, R.id.ll_farvorite).performClick();
    Intent loginIntent = AppTesting.nextStarted(shop);
    assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
    ((EditText) login.findViewById(R.id.et_lgusername)).setText(PHONE);
    ((EditText) login.findViewById(R.id.et_lgpsw)).setText(password(shop));
    login.findViewById(R.id.tv_login).performClick();
    AppTesting.waitFor(login::isFinishing);
    // LoginActivity finishes with result code 1, which is then handed back to the shop page as the
    // result for the login intent.
    assertEquals(1, shadowOf(login).getResultCode());
    shadowOf(shop).receiveResult(loginIntent, 1, null);
    AppTesting.waitFor(() -> shop.findViewById(R.id.loading_layout).getVisibility() == View.GONE);

    view(shop, R.id.ll_farvorite).performClick();
    AppTesting.waitFor(() -> "已关注".equals(text(shop, R.id.ftv_guanzhu_text)));
    assertEquals(View.GONE, view(shop, R.id.ftv_favorite_icon).getVisibility());
    // A new page for S2 must read the followed state back from the server, not from the earlier
    // page.
    ShopDetailActivity again = open("S2");
    AppTesting.waitFor(() -> "已关注".equals(text(again, R.id.ftv_guanzhu_text)));
    assertEquals("已关注", text(again, R.id.ftv_guanzhu_text));

    view(again, R.id.ll_farvorite).performClick();
    AppTesting.waitFor(() -> "关注".equals(text(again, R.id.ftv_guanzhu_text)));
    assertEquals(View.VISIBLE, view(again, R.id.ftv_favorite_icon).getVisibility());
    ShopDetailActivity third = open("S2");
    AppTesting.waitFor(() -> third.findViewById(R.id.loading_layout).getVisibility() == View.GONE
        && "壹万店滨江店".equals(text(third, R.id.ftv_shop_name)));
    assertEquals("关注", text(third, R.id.ftv_guanzhu_text));

    AppTesting.network(false);
    view(third, R.id.ll_farvorite).performClick();
    assertEquals(third.getString(R.string.no_had_network), ShadowToast.getTextOfLatestToast());
  }

  /**
   * Checks that contact starts a dial intent and that the cart badge appears once an item is in
   * the cart.
   */
  @Test
  public void contactDialsAndTheCartBadgeFollowsTheCart() {
    // The cart is emptied first so the badge starts hidden.
    OrderTest.clearCart();
    ShopDetailActivity shop = open("S1");
    assertEquals(View.GONE, shop.findViewById(R.id.fl_red_dot).getVisibility());
    view(shop, R.id.ll_contact).performClick();
    assertEquals(Intent.ACTION_DIAL, AppTesting.nextStarted(shop).getAction());

    GoodsDetailData item = new GoodsDetailData();
    item.setGoodsId("G1");
    item.setGoodsName("cart item");
    // The item is written straight into the cart database; the badge is checked on a newly opened
    // page.
    new DbOperation(DbKit.getInstance(shop)).addShoppingCart(item, "");
    ShopDetailActivity withCart = open("S1");
    assertEquals(View.VISIBLE, withCart.findViewById(R.id.fl_red_dot).getVisibility());
    withCart.findViewById(R.id.iv_shop_car).performClick();
    assertEquals(ShoppingCarActivity.class.getName(), AppTesting.nextStarted(withCart).getComponent().getClassName());
  }

  /**
   * Checks that an offline open shows the no-network view until a refresh, and that an unknown
   * shopId shows the 店铺不存在 toast.
   */
  @Test
  public void withoutNetworkOrForAnUnknownShopThePageSaysSo() {
    AppTesting.network(false);
    ShopDetailActivity shop = open("S1");
    assertEquals(View.VISIBLE, shop.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    shop.findViewById(R.id.refresh_view_btn).performClick();
    AppTesting.waitFor(() -> "壹万店西湖店".equals(text(shop, R.id.ftv_shop_name)));
    assertEquals(View.GONE, shop.findViewById(R.id.network_no_view).getVisibility());

    open("S9");
    AppTesting.waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
  }
}
