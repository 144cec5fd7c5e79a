/*
 * Tests the order screens reached from the 我 tab: the one-month and older order tabs, paging and
 * pull-to-refresh, the pending payment and receipt lists with their counts, order detail, and
 * paying through the web page. MyOrderActivity hosts tab A and tab B as activities in a
 * LocalActivityManager held in its activityManager field. list() reaches each tab's ListView
 * through reflection, and started intents are read from the tab activity that owns the list. New
 * accounts, addresses and orders come from register, address and order through the app's own
 * helpers, each checked by ok. The static helpers here are also used by MyListsTest.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.activity.my.MyOrderActivity;
import com.obvalio.yiwandian.activity.my.PendingPaymentOrderActivity;
import com.obvalio.yiwandian.activity.my.PendingReceiptOrderActivity;
import com.obvalio.yiwandian.activity.order.OrderDetailActivity;
import com.obvalio.yiwandian.activity.order.WebViewActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.helper.ApiHelper;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 我 tab → my orders, pending lists, order detail and paying an order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
  /**
   * Runs once before the class's tests. The account and order calls depend on what
   * AppTesting.startServer sets up.
   */
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @Test
  public void eachOrdersTabShowsItsOwnOrdersOnceAlsoWhenSwitchedAgain() {
    // The fixed account has two orders from this month on tab A and one older order on tab B.
    MyOrderActivity orders = myOrders(myTab("13800000000", "123456"));
    ListView inMonth = list(orders, "A");
    ListView older = list(orders, "B");
    until(() -> orderNos(inMonth).size() == 2);
    assertEquals(Arrays.asList("SO2001", "SO2002"), orderNos(inMonth));
    assertEquals("订单号：SO2001", text(row(inMonth, 0), R.id.tv_order_code));
    assertEquals(View.VISIBLE, row(inMonth, 0).findViewById(R.id.tv_order_operation).getVisibility());

    // The tabs are switched twice, and each list must still hold its own orders exactly once. A
    // reload on switching has to replace the list rather than append to it.
    for (int round = 0; round < 2; round++) {
      orders.findViewById(R.id.tv_one_month_before_orders).performClick();
      until(() -> orderNos(older).size() == 1);
      // The settle gives any late second load time to land before the list is compared, so a
      // duplicate would show.
      AppTesting.settle(1000);
      assertEquals(Arrays.asList("SO1001"), orderNos(older));
      orders.findViewById(R.id.tv_one_month_orders).performClick();
      AppTesting.settle(1000);
      assertEquals(Arrays.asList("SO2001", "SO2002"), orderNos(inMonth));
    }

    orders.findViewById(R.id.tv_one_month_before_orders).performClick();
    until(() -> orderNos(older).size() == 1);
    // Position 1 is the first order because the list has one header ahead of it, the same offset
    // row() adds.
    older.performItemClick(row(older, 0), 1, 0);
    // The intent goes through a Parcel first, so the detail screen reads its extras unmarshalled,
    // as on a device.
    OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
        parcelled(AppTesting.nextStarted((Activity) older.getContext()))).setup().get();
    assertEquals("SO1001", text(detail.getWindow().getDecorView(), R.id.order_id));
    assertEquals("张三", text(detail.getWindow().getDecorView(), R.id.name));
    assertEquals("智能电饭煲 4L", text(detail.getWindow().getDecorView(), R.id.goods_name));
  }

  @Test
  public void ordersComeThreeAPageWithLoadMoreAndPullToRefresh() throws Exception {
    // Four cash-on-delivery orders for a new account. The first page shows three with a footer,
    // and scrolling to the end loads the fourth and drops the footer.
    String password = register("13900001001");
    order("13900001001", "PT00081", "G1", "G2", "G3", "G4");
    ListView inMonth = list(myOrders(myTab("13900001001", password)), "A");
    until(() -> orderNos(inMonth).size() == 3);
    assertEquals(1, inMonth.getFooterViewsCount());

    scrollToEnd(inMonth);
    until(() -> orderNos(inMonth).size() == 4);
    assertEquals(0, inMonth.getFooterViewsCount());

    // A pull-down restarts from the first page: three orders and the footer again. Loading more
    // must then give four distinct numbers, so page two is not appended twice.
    pullDown(inMonth);
    until(() -> orderNos(inMonth).size() == 3);
    assertEquals(1, inMonth.getFooterViewsCount());
    scrollToEnd(inMonth);
    until(() -> orderNos(inMonth).size() == 4);
    assertEquals(4, new java.util.HashSet<>(orderNos(inMonth)).size());
  }

  @Test
  public void ordersWithoutLoginNetworkOrOrders() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_tab_my).performClick();
    MyActivity loggedOut = (MyActivity) main.getLocalActivityManager().getCurrentActivity();
    // Each of the three order entries only toasts the login prompt while logged out.
    for (int entry : new int[] {R.id.ll_my_order, R.id.ll_pending_payment_order, R.id.ll_pending_receipt_order}) {
      loggedOut.findViewById(entry).performClick();
      assertEquals("亲，您还木有登录哦~~", ShadowToast.getTextOfLatestToast());
    }
    // getNextStartedActivity returning null after the loop shows that none of the three clicks
    // started an activity.
    assertNull(shadowOf(loggedOut).getNextStartedActivity());

    String password = register("13900001002");
    MyActivity my = myTab("13900001002", password);
    // The network goes off after login, so only the order list load fails. The no-network view
    // lives in tab A's activity, not in MyOrderActivity, so it is found through the list's
    // context.
    AppTesting.network(false);
    MyOrderActivity orders = myOrders(my);
    ListView inMonth = list(orders, "A");
    View noNetwork = ((Activity) inMonth.getContext()).findViewById(R.id.network_no_view);
    assertEquals(View.VISIBLE, noNetwork.getVisibility());
    assertEquals(orders.getString(R.string.no_had_network), ShadowToast.getTextOfLatestToast());

    AppTesting.network(true);
    ((Activity) inMonth.getContext()).findViewById(R.id.refresh_view_btn).performClick();
    assertEquals(View.GONE, noNetwork.getVisibility());
    View empty = ((Activity) inMonth.getContext()).findViewById(R.id.rl_no_order);
    // The account has no orders. Tab A shows the empty view, and tab B, opened by its header,
    // shows its own empty text.
    until(() -> empty.getVisibility() == View.VISIBLE);
    orders.findViewById(R.id.tv_one_month_before_orders).performClick();
    Activity older = (Activity) list(orders, "B").getContext();
    until(() -> older.findViewById(R.id.rl_no_order).getVisibility() == View.VISIBLE);
    assertEquals("您这个月之前没有购买过商品~~", text(older.getWindow().getDecorView(), R.id.tv_no_message_content_tip));
  }

  @Test
  public void pendingListsAndTheirCountsOnTheMyTab() throws Exception {
    // Two unpaid orders and one cash-on-delivery order, so the 我 tab must show 2 to pay and 1 to
    // receive.
    String password = register("13900001003");
    order("13900001003", "PT00006", "G1", "G11");
    order("13900001003", "PT00081", "G9");
    ActivityController<MainActivity> main = mainLoggedIn("13900001003", password);
    MyActivity my = (MyActivity) main.get().getLocalActivityManager().getCurrentActivity();
    until(() -> "2".equals(text(my.getWindow().getDecorView(), R.id.tv_payment_order_count)));
    assertEquals("1", text(my.getWindow().getDecorView(), R.id.tv_receipt_order_count));

    my.findViewById(R.id.ll_pending_payment_order1).performClick();
    PendingPaymentOrderActivity payment = Robolectric.buildActivity(PendingPaymentOrderActivity.class,
        AppTesting.nextStarted(my)).setup().get();
    ListView unpaid = payment.findViewById(R.id.lv_order);
    until(() -> orderNos(unpaid).size() == 2);
    // Paying the second unpaid order starts WebViewActivity for a result. The test plays the pay
    // link with a GET on the url plus &pay=1, presses back, and hands the web screen's result back
    // as the system would.
    row(unpaid, 1).findViewById(R.id.tv_order_operation).performClick();
    Intent pay = shadowOf(payment).getNextStartedActivityForResult().intent;
    assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").startsWith("https://erp.shop.example/"));
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
    get(pay.getStringExtra("url") + "&pay=1");
    web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // receiveResult feeds the result to the payment list, which must reload with one unpaid order
    // left.
    shadowOf(payment).receiveResult(pay, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    until(() -> orderNos(unpaid).size() == 1);
    assertEquals(1, orderNos(unpaid).size());
    // Pause and resume make the 我 tab re-read its counts. The paid order has moved over, leaving 1
    // to pay and 2 to receive.
    main.pause().resume();
    until(() -> "1".equals(text(my.getWindow().getDecorView(), R.id.tv_payment_order_count)));
    assertEquals("1", text(my.getWindow().getDecorView(), R.id.tv_payment_order_count));
    assertEquals("2", text(my.getWindow().getDecorView(), R.id.tv_receipt_order_count));

    my.findViewById(R.id.ll_pending_receipt_order1).performClick();
    PendingReceiptOrderActivity receipt = Robolectric.buildActivity(PendingReceiptOrderActivity.class,
        AppTesting.nextStarted(my)).setup().get();
    ListView toReceive = receipt.findViewById(R.id.lv_order);
    until(() -> orderNos(toReceive).size() == 2);
    assertEquals(2, orderNos(toReceive).size());
    // Rows in the receipt list show their state and hide the operation button.
    assertEquals("待收货", text(row(toReceive, 0), R.id.tv_order_status));
    assertEquals(View.GONE, row(toReceive, 0).findViewById(R.id.tv_order_operation).getVisibility());
  }

  @Test
  public void orderRowOpensDetailShopAndGoodsAndPayingRefreshesTheList() throws Exception {
    // One unpaid order for goods G1 at 10.0.
    String password = register("13900001004");
    order("13900001004", "PT00006", "G1");
    MyOrderActivity orders = myOrders(myTab("13900001004", password));
    ListView inMonth = list(orders, "A");
    until(() -> orderNos(inMonth).size() == 1);
    Activity tab = (Activity) inMonth.getContext();
    // Item 1 is the order because position 0 is the list's header. Its order number and freight
    // feed the expected detail text.
    ShopGoodsData order = (ShopGoodsData) inMonth.getAdapter().getItem(1);

    inMonth.performItemClick(row(inMonth, 0), 1, 0);
    Intent detail = parcelled(AppTesting.nextStarted(tab));
    OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
    View screen = shown.getWindow().getDecorView();
    assertEquals(order.getOrderNo(), text(screen, R.id.order_id));
    assertEquals("李四", text(screen, R.id.name));
    assertEquals("13900001004", text(screen, R.id.phone));
    assertEquals("杭州市西湖区文三路8号", text(screen, R.id.address));
    assertEquals("黄油曲奇 400g", text(screen, R.id.goods_name));
    assertEquals("支付宝", text(screen, R.id.payment));
    // One goods at 10.0 shows as 10.00. The carriage is formatted from the order's own freight, so
    // the test fixes no freight amount.
    assertEquals("￥ 10.00", text(screen, R.id.goods_total));
    assertEquals("￥ " + AppUtils.formatPrice(order.getFreight()), text(screen, R.id.carriage));

    // The shop layout and the first goods view of a row start the shop and goods screens from the
    // tab activity.
    row(inMonth, 0).findViewById(R.id.shop_layout).performClick();
    assertEquals("S1", AppTesting.nextStarted(tab).getStringExtra("shopId"));
    ((ViewGroup) row(inMonth, 0).findViewById(R.id.ll_order_goods)).getChildAt(0).performClick();
    assertEquals("G1", ((GoodsInfo) AppTesting.nextStarted(tab).getSerializableExtra("goods_data")).getGoodsId());

    row(inMonth, 0).findViewById(R.id.tv_order_operation).performClick();
    // The pay screen is started for a result from MyOrderActivity, not from tab A, so the result
    // must be handed back to orders.
    Intent pay = shadowOf(orders).getNextStartedActivityForResult().intent;
    assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
    ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, pay).setup();
    String page = pay.getStringExtra("url");
    // The pay page address must carry this order's number as orderId.
    assertTrue(page, page.contains("orderId=" + order.getOrderNo()));
    get(page + "&pay=1");
    web.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // Back on the web page after paying finishes it, and the result it set is passed on.
    assertTrue(web.get().isFinishing());
    shadowOf(orders).receiveResult(pay, shadowOf(web.get()).getResultCode(), shadowOf(web.get()).getResultIntent());
    // The list reloads to the same single order, now in the 待收货 state, with the pay button gone.
    until(() -> orderNos(inMonth).size() == 1
        && "待收货".equals(((ShopGoodsData) inMonth.getAdapter().getItem(1)).getStateName()));
    assertEquals(View.GONE, row(inMonth, 0).findViewById(R.id.tv_order_operation).getVisibility());
  }

  /**
   * Closing MyOrderActivity must destroy both tab activities of its LocalActivityManager. They are
   * fetched from the activityManager field before finishing.
   */
  @Test
  public void closingMyOrdersDestroysBothTabActivities() {
    ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class).setup();
    LocalActivityManager pages = ReflectionHelpers.getField(orders.get(), "activityManager");
    Activity inMonth = pages.getActivity("A");
    Activity older = pages.getActivity("B");
    orders.get().finish();
    // Stepping the controller down to destroy is what runs the host's teardown that the two checks
    // depend on.
    orders.pause().stop().destroy();
    assertTrue(inMonth.isDestroyed());
    assertTrue(older.isDestroyed());
  }

  // ---- steps shared by the tests

  /** My orders, opened from the 我 tab. */
  static MyOrderActivity myOrders(MyActivity my) {
    // The 我 tab must be logged in, otherwise the click only toasts and no activity is started to
    // build from.
    my.findViewById(R.id.ll_my_order).performClick();
    return Robolectric.buildActivity(MyOrderActivity.class, AppTesting.nextStarted(my)).setup().get();
  }

  /** The order list of tab A (one month) or B (older). */
  static ListView list(MyOrderActivity orders, String tab) {
    // Tabs are looked up by id "A" or "B". getActivity gives null for an unknown id, which then
    // fails here with a NullPointerException.
    LocalActivityManager pages = ReflectionHelpers.getField(orders, "activityManager");
    return pages.getActivity(tab).findViewById(R.id.lv_order);
  }

  /**
   * Only ShopGoodsData items count, so header and footer entries are left out. An unset adapter
   * gives an empty list, letting until keep polling.
   */
  static List<String> orderNos(ListView list) {
    List<String> nos = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      if (adapter.getItem(i) instanceof ShopGoodsData) {
        nos.add(((ShopGoodsData) adapter.getItem(i)).getOrderNo());
      }
    }
    return nos;
  }

  /** The drawn row of the index-th order, scrolled into view. */
  static View row(ListView list, int index) {
    // Adds the header count to turn an order index into a list position, selects it so the list
    // scrolls there, and waits until it lies in the visible range. Child indexes count from the
    // first visible position: position 5 with first visible 3 is child 2.
    int position = index + list.getHeaderViewsCount();
    list.setSelection(position);
    until(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
    return list.getChildAt(position - list.getFirstVisiblePosition());
  }

  static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  static void scrollToEnd(ListView list) {
    // Selecting the last position, footer included, scrolls to the end, which is what leads to the
    // next page loading. The settle lets that load start.
    list.setSelection(list.getCount() - 1);
    AppTesting.settle(300);
  }

  /** A pull down from the top of the list and a release, as a finger would. */
  static void pullDown(ListView list) {
    // Scrolls to the top and settles so the drag starts from the list's top. One down event at y
    // 10 is followed by moves to y 1200 at rising times, and the up at 1300 ms releases the pull.
    // Every event goes straight to onTouchEvent at x 100.
    list.setSelection(0);
    AppTesting.settle(300);
    long t = SystemClock.uptimeMillis();
    int[] ys = {10, 20, 200, 500, 900, 1200};
    list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
    for (int y : ys) {
      list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    list.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
  }


  /** The intent as the started activity gets it on a device: through a Parcel. */
  static Intent parcelled(Intent intent) {
    // Writes the intent and reads a copy back from position 0, so extras are marshalled as between
    // processes. The test's class loader is set so app bean classes in the extras can be loaded
    // when they are read.
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent copy = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    copy.setExtrasClassLoader(MyOrdersTest.class.getClassLoader());
    return copy;
  }

  /** What a tap on the pay page's link does. */
  static void get(String url) throws IOException {
    // Fails unless the answer is 200, and reads the whole body so the request has completed before
    // the test moves on.
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    assertEquals(200, connection.getResponseCode());
    connection.getInputStream().readAllBytes();
  }

  /** Waits as AppTesting.waitFor does, then fails unless the condition holds. */
  static void until(BooleanSupplier condition) {
    // The condition is evaluated again after the wait, so it must have no side effects.
    AppTesting.waitFor(condition);
    assertTrue("still not so after waiting", condition.getAsBoolean());
  }

  /** The 我 tab of MainActivity after logging in through its login screen. */
  static MyActivity myTab(String phone, String password) {
    return (MyActivity) mainLoggedIn(phone, password).get().getLocalActivityManager().getCurrentActivity();
  }

  /**
   * Logs in through the real UI. It taps log-in on the 我 tab, fills phone and password in the
   * login screen built from the started intent, and waits for that screen to finish. loginstate
   * must then read true. Pause and resume make the 我 tab re-read it, and the wait ends once a user
   * name is shown.
   */
  static ActivityController<MainActivity> mainLoggedIn(String phone, String password) {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    main.get().findViewById(R.id.main_tab_my).performClick();
    MyActivity my = (MyActivity) main.get().getLocalActivityManager().getCurrentActivity();
    my.findViewById(R.id.tv_longin_immediately).performClick();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppTesting.nextStarted(my)).setup().get();
    ((EditText) login.findViewById(R.id.et_lgusername)).setText(phone);
    ((EditText) login.findViewById(R.id.et_lgpsw)).setText(password);
    login.findViewById(R.id.tv_login).performClick();
    until(login::isFinishing);
    assertEquals("true", PrefsHelper.getString("loginstate", ""));
    main.pause().resume();
    until(() -> my.findViewById(R.id.tv_username).getVisibility() == View.VISIBLE
        && ((android.widget.TextView) my.findViewById(R.id.tv_username)).length() > 0);
    return main;
  }

  /** The data a server call reports, once it has reported success. */
  static Object ok(ServerCallsTest.Result result) throws InterruptedException {
    // await blocks until the call reports. The returned data is the failure message, so a server
    // error shows in the test output.
    assertTrue(String.valueOf(result.await().data), result.success);
    return result.data;
  }

  /** A new account (its SMS code is its password), logged in on the server; returns the password. */
  static String register(String phone) throws InterruptedException {
    // getLoginPassword returns the code as verify_code in its result map, and register and login
    // then use it, each checked by ok.
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    ServerCallsTest.Result code = new ServerCallsTest.Result();
    new PersonCenterHelper(a).getLoginPassword(phone, code);
    String password = (String) ((Map<?, ?>) ok(code)).get("verify_code");
    ServerCallsTest.Result registered = new ServerCallsTest.Result();
    new PersonCenterHelper(a).register(phone, password, registered);
    ok(registered);
    ServerCallsTest.Result loggedIn = new ServerCallsTest.Result();
    new PersonCenterHelper(a).login(phone, password, loggedIn);
    ok(loggedIn);
    return password;
  }

  /** A delivery address saved through the app's address call; returns its id. */
  static String address(String phone) throws InterruptedException {
    // The save call's result data is cast to the new address's id.
    AccountAddressData address = new AccountAddressData();
    address.setCountyId("330106");
    address.setAddress("杭州市西湖区文三路8号");
    address.setReceiver("李四");
    address.setPhone(phone);
    ServerCallsTest.Result saved = new ServerCallsTest.Result();
    new ApiHelper(Robolectric.buildActivity(Activity.class).setup().get()).saveAccountAddress("0017", phone, address, saved);
    return (String) ok(saved);
  }

  /** Orders made through the app's order call: each a goods id, PT00006 unpaid or PT00081 cash on delivery. */
  static void order(String phone, String payType, String... goodsIds) throws InterruptedException {
    // Saves one new address per call, then places one order per goods id, each a single shop
    // holding that goods at quantity 1 and price 10.0. So order(phone, type, "G1", "G2") makes two
    // orders of 10.0 each.
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    String addressId = address(phone);
    for (String id : goodsIds) {
      GoodsDetailData goods = new GoodsDetailData();
      goods.setGoodsId(id);
      goods.setQty(1);
      goods.setSalePrice(10.0);
      ShopGoodsData shop = new ShopGoodsData();
      List<GoodsDetailData> list = new ArrayList<>();
      list.add(goods);
      shop.setGoods(list);
      List<ShopGoodsData> shops = new ArrayList<>();
      shops.add(shop);
      ServerCallsTest.Result made = new ServerCallsTest.Result();
      new ApiHelper(a).addOrder(phone, 10.0, payType, addressId, "0", "", shops, made);
      ok(made);
    }
  }
}
