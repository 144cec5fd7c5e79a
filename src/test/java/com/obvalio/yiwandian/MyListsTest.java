/*
 * Tests the screens under the 我 tab that list saved data: goods collected in the local database,
 * shops followed on the server, delivery addresses, messages and the cart. Collection tests seed
 * DbOperation directly and first delete whatever the table holds, so counts start from the goods
 * added. Accounts, followed shops and addresses go through the app's own helpers, with register,
 * myTab, ok and address reused from MyOrdersTest. Lists are read through their adapters by
 * goodsIds and shopNames. Rows are read through MyOrdersTest.row, which scrolls a row into view
 * before returning it.
 */
package com.obvalio.yiwandian;

import static com.obvalio.yiwandian.MyOrdersTest.myTab;
import static com.obvalio.yiwandian.MyOrdersTest.register;
import static com.obvalio.yiwandian.MyOrdersTest.row;
import static com.obvalio.yiwandian.MyOrdersTest.text;
import static com.obvalio.yiwandian.MyOrdersTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.activity.my.MyCollectionActivity;
import com.obvalio.yiwandian.activity.my.MyFavoriteActivity;
import com.obvalio.yiwandian.activity.my.MyMessageActivity;
import com.obvalio.yiwandian.activity.order.ConsigneeActivity;
import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.FavoriteShop;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.ShopApiExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我 tab → my collection, followed shops, delivery addresses, messages and the cart. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
  /**
   * Runs once before the class's tests. The account, shop and address calls depend on what
   * AppTesting.startServer sets up.
   */
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @Test
  public void collectionCountsSelectsAllAndDeletesTheSelected() {
    // Collects are deleted by goods id, so the count text starts from exactly the three added
    // next.
    DbOperation db = new DbOperation(DbKit.getInstance(RuntimeEnvironment.getApplication()));
    for (Object old : db.queryGoodsCollects()) {
      db.deleteGoodsCollect(((GoodsDetailData) old).getGoodsId());
    }
    // Added as G1, G2, G3 in that order. The list shows the newest first, so G3 heads it.
    for (String id : new String[] {"G1", "G2", "G3"}) {
      db.addGoodsCollect(goods(id), "13800000000");
    }
    // The entry needs a logged-in 我 tab. Logged out it only toasts, as
    // entriesWithoutLoginAndFollowedShopsWithoutNetwork shows.
    MyActivity my = myTab("13800000000", "123456");
    my.findViewById(R.id.ll_my_collection).performClick();
    ActivityController<MyCollectionActivity> controller =
        Robolectric.buildActivity(MyCollectionActivity.class, AppTesting.nextStarted(my)).setup();
    MyCollectionActivity collection = controller.get();
    View screen = collection.getWindow().getDecorView();
    ListView list = collection.findViewById(R.id.lv_product_collect);
    assertEquals("收藏商品个数：3个", text(screen, R.id.tv_collect_count));
    assertEquals(Arrays.asList("G3", "G2", "G1"), goodsIds(list));
    // Outside select mode a row click opens that row's goods.
    row(list, 0).performClick();
    assertEquals("G3", ((GoodsInfo) AppTesting.nextStarted(collection).getSerializableExtra("goods_data")).getGoodsId());

    // The first iv_right click enters select mode, and the bottom bar and per-row check boxes
    // appear after the settle. A row click then selects the row. The next iv_right click opens a
    // dialog whose confirm button deletes the selection.
    collection.findViewById(R.id.iv_right).performClick();
    AppTesting.settle(300);
    assertEquals(View.VISIBLE, collection.findViewById(R.id.ll_message_bottom).getVisibility());
    assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.cb_isornot_single_select).getVisibility());
    row(list, 1).performClick();
    collection.findViewById(R.id.iv_right).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    AppTesting.settle(300);
    // Row 1 was G2, so the count drops from three to two and G3, G1 remain in order.
    assertEquals("收藏商品个数：2个", text(screen, R.id.tv_collect_count));
    assertEquals(Arrays.asList("G3", "G1"), goodsIds(list));

    // all_check_box selects every remaining row. Select mode is still on, so iv_right opens the
    // delete dialog again, and confirming empties both the list and the database table.
    collection.findViewById(R.id.all_check_box).performClick();
    collection.findViewById(R.id.iv_right).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    AppTesting.settle(300);
    assertEquals(View.VISIBLE, collection.findViewById(R.id.rl_no_collection).getVisibility());
    assertEquals(0, db.queryGoodsCollects().size());

    // A collect added behind the screen's back shows after pause and resume. The count text
    // updates at once, while the list is read after a settle.
    db.addGoodsCollect(goods("G5"), "13800000000");
    controller.pause().resume();
    assertEquals("收藏商品个数：1个", text(screen, R.id.tv_collect_count));
    assertEquals(View.GONE, collection.findViewById(R.id.rl_no_collection).getVisibility());
    AppTesting.settle(300);
    assertEquals(Arrays.asList("G5"), goodsIds(list));
  }

  /**
   * After select mode is entered and left and a reload shifts the rows down, tapping the first
   * row's image must open G3. The image click has to use the row's current goods, not the goods
   * the row held when first drawn.
   */
  @Test
  public void afterSelectModeTheImageOpensItsOwnRowsGoods() {
    DbOperation db = new DbOperation(DbKit.getInstance(RuntimeEnvironment.getApplication()));
    for (Object old : db.queryGoodsCollects()) {
      db.deleteGoodsCollect(((GoodsDetailData) old).getGoodsId());
    }
    db.addGoodsCollect(goods("G1"), "13800000000");
    db.addGoodsCollect(goods("G2"), "13800000000");
    // Built with no intent; the collection comes straight from the database seeded above.
    ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
    MyCollectionActivity collection = controller.get();
    ListView list = collection.findViewById(R.id.lv_product_collect);
    // Two iv_right clicks, each followed by a settle. The second comes with no row selected.
    collection.findViewById(R.id.iv_right).performClick();
    AppTesting.settle(300);
    collection.findViewById(R.id.iv_right).performClick();
    AppTesting.settle(300);
    // G3 is the newest, so after the reload it takes row 0 and pushes G1 and G2 down.
    db.addGoodsCollect(goods("G3"), "13800000000");
    controller.pause().resume();
    AppTesting.settle(300);
    assertEquals(Arrays.asList("G3", "G2", "G1"), goodsIds(list));
    row(list, 0).findViewById(R.id.iv_pro_small_icon).performClick();
    assertEquals("G3", ((GoodsInfo) AppTesting.nextStarted(collection).getSerializableExtra("goods_data")).getGoodsId());
  }

  /**
   * Follows S1 and S2 on the server for a new account, then checks the list, the shop and contact
   * links, and unfollowing from a row's dialog down to the empty view.
   */
  @Test
  public void followedShopsUnfollowOpenAndContact() throws Exception {
    String password = register("13900001005");
    // A bare Activity is enough as the context ShopApiExecutor is built with.
    Activity any = Robolectric.buildActivity(Activity.class).setup().get();
    for (String shop : new String[] {"S1", "S2"}) {
      ServerCallsTest.Result followed = new ServerCallsTest.Result();
      // ok fails the test unless each follow call reports success, so the list below can expect
      // both shops.
      new ShopApiExecutor(any).addFavoriteShop("0017", "13900001005", shop, followed);
      MyOrdersTest.ok(followed);
    }
    MyActivity my = myTab("13900001005", password);
    my.findViewById(R.id.ll_favorite_shops).performClick();
    MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class, AppTesting.nextStarted(my)).setup().get();
    ListView list = favorites.findViewById(R.id.prlv_favorite_shops);
    // The followed shops load asynchronously. until waits for both and fails if they never arrive.
    until(() -> shopNames(list).size() == 2);
    assertEquals(Arrays.asList("壹万店西湖店", "壹万店滨江店"), shopNames(list));
    assertEquals("地址：杭州市西湖区文三路1号", text(row(list, 0), R.id.ftv_shop_address));

    // The go-shop link passes the shop's id as the shopId extra, and the contact link opens the
    // dialer with the shop's number.
    row(list, 0).findViewById(R.id.ll_go_shop).performClick();
    assertEquals("S1", AppTesting.nextStarted(favorites).getStringExtra("shopId"));
    row(list, 0).findViewById(R.id.ll_contact).performClick();
    Intent dial = AppTesting.nextStarted(favorites);
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:4000-123-456", dial.getDataString());

    // A plain row click opens a dialog whose cancel-follow button unfollows on the server. The
    // list drops that shop, a toast confirms it and the dialog closes.
    row(list, 0).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.ftv_cancel_favorite).performClick();
    until(() -> shopNames(list).equals(Arrays.asList("壹万店滨江店")));
    assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());

    // Unfollowing the last shop shows the empty view. The settle lets the adapter finish updating
    // before its count is read as zero.
    row(list, 0).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.ftv_cancel_favorite).performClick();
    View empty = favorites.findViewById(R.id.rl_no_favorite_shops);
    until(() -> empty.getVisibility() == View.VISIBLE);
    AppTesting.settle(500);
    assertEquals(0, shopNames(list).size());
  }

  @Test
  public void entriesWithoutLoginAndFollowedShopsWithoutNetwork() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_tab_my).performClick();
    MyActivity loggedOut = (MyActivity) main.getLocalActivityManager().getCurrentActivity();
    // Each of the four entries only toasts the login prompt while logged out.
    for (int entry : new int[] {R.id.ll_my_collection, R.id.ll_favorite_shops, R.id.ll_delivery_address, R.id.tv_my_message1}) {
      loggedOut.findViewById(entry).performClick();
      assertEquals("亲，您还木有登录哦~~", ShadowToast.getTextOfLatestToast());
    }
    // getNextStartedActivity returning null after the loop shows that none of the four clicks
    // started an activity.
    assertNull(shadowOf(loggedOut).getNextStartedActivity());

    String password = register("13900001006");
    MyActivity my = myTab("13900001006", password);
    // The network goes off only after login, so only the followed-shops load sees it offline.
    AppTesting.network(false);
    my.findViewById(R.id.ll_favorite_shops).performClick();
    MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class, AppTesting.nextStarted(my)).setup().get();
    View noNetwork = favorites.findViewById(R.id.network_no_view);
    assertEquals(View.VISIBLE, noNetwork.getVisibility());
    AppTesting.network(true);
    favorites.findViewById(R.id.refresh_view_btn).performClick();
    assertEquals(View.GONE, noNetwork.getVisibility());
    View empty = favorites.findViewById(R.id.rl_no_favorite_shops);
    // The new account follows no shops, so the reload ends in the empty view.
    until(() -> empty.getVisibility() == View.VISIBLE);
  }

  /**
   * Checks the cart count on the 我 tab, the delivery addresses screen with the one saved address,
   * and the titles of the message and cart screens.
   */
  @Test
  public void addressesMessagesAndCartFromTheMyTab() throws Exception {
    String password = register("13900001007");
    // Saves one address for this account on the server, which the consignee list must show as its
    // only row.
    MyOrdersTest.address("13900001007");
    DbOperation db = new DbOperation(DbKit.getInstance(RuntimeEnvironment.getApplication()));
    db.addShoppingCart(goods("G2"), "13900001007");
    // The expected count is the size of the whole local cart table as queried, not just the one
    // goods added here.
    int inCart = db.queryShoppingCarts().size();
    MyActivity my = myTab("13900001007", password);
    assertEquals(String.valueOf(inCart), text(my.getWindow().getDecorView(), R.id.tv_shopping_cart_count));

    my.findViewById(R.id.ll_delivery_address).performClick();
    Intent addresses = AppTesting.nextStarted(my);
    // The address screen learns where it was opened from through the activitySource extra.
    assertEquals("MyActivity", addresses.getStringExtra("activitySource"));
    ConsigneeActivity consignee = Robolectric.buildActivity(ConsigneeActivity.class, addresses).setup().get();
    ListView addressList = consignee.findViewById(R.id.listview);
    until(() -> addressList.getAdapter() != null && addressList.getAdapter().getCount() == 1);

    my.findViewById(R.id.tv_my_message).performClick();
    MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, AppTesting.nextStarted(my)).setup().get();
    assertEquals("我的消息", messages.titleView.getText().toString());

    my.findViewById(R.id.shop_cart).performClick();
    ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class, AppTesting.nextStarted(my)).setup().get();
    assertEquals("购物车", cart.titleView.getText().toString());
  }

  /**
   * A minimal goods record keyed by id. Its name and image path are built from the id, so each
   * record differs, and the price is 10.0 with quantity 1.
   */
  private static GoodsDetailData goods(String id) {
    GoodsDetailData goods = new GoodsDetailData();
    goods.setGoodsId(id);
    goods.setGoodsName("商品" + id);
    goods.setImagePath("http://img.youpinhui.example/img/goods/" + id + ".png");
    goods.setSalePrice(10.0);
    goods.setQty(1);
    return goods;
  }

  /**
   * Reads ids in adapter order and skips items that are not GoodsDetailData, such as header or
   * footer entries a wrapped adapter may return. Before an adapter is set it returns an empty list
   * instead of failing.
   */
  private static List<String> goodsIds(ListView list) {
    List<String> ids = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      if (adapter.getItem(i) instanceof GoodsDetailData) {
        ids.add(((GoodsDetailData) adapter.getItem(i)).getGoodsId());
      }
    }
    return ids;
  }

  /**
   * Same walk as goodsIds, for FavoriteShop items. Because it returns an empty list while no
   * adapter is set, until can keep polling it.
   */
  private static List<String> shopNames(ListView list) {
    List<String> names = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      if (adapter.getItem(i) instanceof FavoriteShop) {
        names.add(((FavoriteShop) adapter.getItem(i)).getShopName());
      }
    }
    return names;
  }
}
