/*
 * Drives the order screens end to end under Robolectric against the local server. Helpers create
 * an account, save addresses, wait for the region tables and fill the cart. Each test then builds
 * the activities one after another, handing the intent each screen starts to the next builder and
 * feeding results back with receiveResult. The cart table persists across tests, so the cart tests
 * empty it first, and each test that signs up uses a phone number no other test uses. Picker
 * dialogs go through pick, and free-text fields are set with type and read with text.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.App;
import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.nearby.ShopDetailActivity;
import com.obvalio.yiwandian.activity.order.BuyNowActivity;
import com.obvalio.yiwandian.activity.order.ConsigneeActivity;
import com.obvalio.yiwandian.activity.order.InvoiceActivity;
import com.obvalio.yiwandian.activity.order.NewConsigneeActivity;
import com.obvalio.yiwandian.activity.order.NewOrderActivity;
import com.obvalio.yiwandian.activity.order.OrderDetailActivity;
import com.obvalio.yiwandian.activity.order.OrderSuccessActivity;
import com.obvalio.yiwandian.activity.order.WebViewActivity;
import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;
import com.obvalio.yiwandian.bean.AccountAddressData;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.ApiHelper;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order jobs: order form, address book, region pickers, submit, order placed, pay page, order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class OrderTest {
  /**
   * Runs once before any test in the class, since every test here makes real calls to the server.
   */
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /**
   * Each call wraps the single DbKit database in a fresh DbOperation, so no helper keeps an
   * instance between calls.
   */
  static DbOperation db() {
    return new DbOperation(DbKit.getInstance(App.getInstance()));
  }

  /** The cart table outlives a test (DbKit keeps one database a JVM): empty it. */
  static void clearCart() {
    // Deletes row by row by goods id, because the query gives back GoodsDetailData objects and the
    // delete takes an id.
    for (Object goods : db().queryShoppingCarts()) {
      db().deleteShoppingCart(((GoodsDetailData) goods).getGoodsId());
    }
  }

  /** Waits until App's first-run seeding of the region tables has finished. */
  static void regionsLoaded() {
    // All three counts must match at once, so a half-seeded table keeps the wait going; five
    // provinces is also the row count pick expects in the province dialog.
    AppTesting.waitFor(() -> db().queryProvinces().size() == 5 && db().queryCounties("A0762").size() == 3
        && db().queryCities("440000").size() == 2);
  }

  /**
   * A new account as the register screens make it (SMS code, register, stored as logged in);
   * with login, also logged in as the login screen does.
   */
  static void signUp(String phone, boolean login) throws Exception {
    // The helpers need an Activity for context, and a plain set-up one is enough.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ServerCallsTest.Result code = new ServerCallsTest.Result();
    new PersonCenterHelper(activity).getLoginPassword(phone, code);
    assertTrue(String.valueOf(code.await().data), code.success);
    // The SMS verify code doubles as the account password, both for register and for the later
    // login.
    String password = (String) ((Map<?, ?>) code.data).get("verify_code");
    ServerCallsTest.Result registered = new ServerCallsTest.Result();
    new PersonCenterHelper(activity).register(phone, password, registered);
    assertTrue(String.valueOf(registered.await().data), registered.success);
    // Without login the server has no session for the account, although the preferences below
    // still say logged in; the expired-session test relies on that gap.
    if (login) {
      ServerCallsTest.Result loggedIn = new ServerCallsTest.Result();
      new PersonCenterHelper(activity).login(phone, password, loggedIn);
      assertTrue(loggedIn.await().success);
    }
    // These preferences make the screens treat the account as signed in, and the stored password
    // is what a lapsed session is retried with.
    PrefsHelper.putString("username", phone);
    PrefsHelper.putString("password", password);
    PrefsHelper.putString("loginstate", "true");
  }

  /** The addresses the server holds for the account, through the app's own call. */
  static List<?> addresses(String phone) throws Exception {
    ServerCallsTest.Result list = new ServerCallsTest.Result();
    // The list comes back as data of the callback and is cast without checking its element type;
    // callers cast entries to AccountAddressData.
    new ApiHelper(Robolectric.buildActivity(Activity.class).get()).getAccountAddress("0017", phone, list);
    assertTrue(list.await().success);
    return (List<?>) list.data;
  }

  /** An address saved through the app's own call, as the new-address screen sends it. */
  static void saveAddress(String phone, String county, String street) throws Exception {
    // The receiver name is the same for every saved address, which is why the order-form tests can
    // assert it.
    AccountAddressData address = new AccountAddressData();
    address.setReceiver("王五");
    address.setPhone(phone);
    address.setCountyId(county);
    address.setAddress(street);
    ServerCallsTest.Result saved = new ServerCallsTest.Result();
    // The failure message shows the server's reply data, so a rejected save explains itself.
    new ApiHelper(Robolectric.buildActivity(Activity.class).get()).saveAccountAddress("0017", phone, address, saved);
    assertTrue(String.valueOf(saved.await().data), saved.success);
  }

  /** Picks the row showing the text in the picker dialog now on top, checking the rows it lists. */
  static void pick(String text, String... rows) {
    // Only the most recently shown dialog is inspected, so call this straight after the click that
    // opens the picker.
    Dialog dialog = ShadowDialog.getLatestDialog();
    ListView list = dialog.findViewById(R.id.listview);
    // Settling first lets rows filled after the dialog opens be counted before the size check.
    AppTesting.settle(100);
    // The dialog must list exactly the given rows in order; for example a city picker for one
    // province with three cities must get three row strings.
    assertEquals(rows.length, list.getAdapter().getCount());
    int at = -1;
    for (int i = 0; i < rows.length; i++) {
      View row = list.getAdapter().getView(i, null, list);
      // Rows may be nested layouts, so the walk descends into the last child at each level until
      // it reaches the TextView holding the label.
      while (row instanceof ViewGroup) {
        row = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
      }
      assertEquals(rows[i], ((TextView) row).getText().toString());
      // at keeps the index of the row whose label equals text; with {"上城区","西湖区","余杭区"} and "西湖区"
      // it ends as 1.
      at = rows[i].equals(text) ? i : at;
    }
    shadowOf(list).performItemClick(at);
    // A pick must close the dialog, which also proves the click reached the item listener.
    assertFalse(dialog.isShowing());
  }

  private static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void addressBookFromMyTabCreatesEditsAndDeletes() throws Exception {
    // The account is logged in with the server, so the address book can load and save without a
    // retry.
    signUp("13900000811", true);
    regionsLoaded();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_tab_my).performClick();
    AppTesting.settle(500);
    // The My tab is hosted through the LocalActivityManager, so its views come from the current
    // child activity, not from MainActivity.
    Activity my = main.getLocalActivityManager().getCurrentActivity();
    my.findViewById(R.id.ll_delivery_address).performClick();
    ConsigneeActivity book = Robolectric.buildActivity(ConsigneeActivity.class, AppTesting.nextStarted(my)).setup().get();
    // A fresh account has no addresses, so the empty-list view must appear once loading ends.
    AppTesting.waitFor(() -> book.findViewById(R.id.null_layout).getVisibility() == View.VISIBLE);

    book.rightView.performClick();
    Intent create = AppTesting.nextStarted(book);
    NewConsigneeActivity form = Robolectric.buildActivity(NewConsigneeActivity.class, create).setup().get();
    // Ten digits, so the phone check fails when saving further down.
    type(form, R.id.name, "赵六");
    type(form, R.id.phone, "1390000081");
    // Both the detail-address field and the city picker refuse to act before a province is chosen.
    form.findViewById(R.id.address).performClick();
    assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
    form.findViewById(R.id.city).performClick();
    assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
    form.findViewById(R.id.province).performClick();
    pick("浙江省", "北京市", "上海市", "江苏省", "浙江省", "广东省");
    form.findViewById(R.id.county).performClick();
    assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
    form.findViewById(R.id.city).performClick();
    pick("杭州市", "杭州市", "宁波市", "金华市");
    form.findViewById(R.id.county).performClick();
    pick("西湖区", "上城区", "西湖区", "余杭区");
    // Choosing a county writes the region prefix into the address field, followed by two spaces,
    // ready for the street to be appended.
    assertEquals("浙江省杭州市西湖区  ", text(form, R.id.address));
    // Save checks the phone number first, then the detail address beyond the region prefix, then a
    // non-blank name; each step below fixes one check and triggers the next.
    form.rightView.performClick();
    assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    type(form, R.id.phone, "13900000811");
    form.rightView.performClick();
    assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
    type(form, R.id.address, "浙江省杭州市西湖区  文三路9号");
    type(form, R.id.name, " ");
    form.rightView.performClick();
    assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
    type(form, R.id.name, "赵六");
    form.rightView.performClick();
    AppTesting.waitFor(form::isFinishing);
    // The form returns the saved address to its caller as a Parcelable extra, carrying the county
    // id chosen in the picker.
    AccountAddressData saved = shadowOf(form).getResultIntent().getParcelableExtra("accountAddressData");
    assertEquals("330106", saved.getCountyId());
    // The server stores the city id alongside the county, and this reads it back from the server,
    // not from the form.
    assertEquals("A0642", ((AccountAddressData) addresses("13900000811").get(0)).getCityId());
    // Hands the form's result to the book by hand, because Robolectric does not route results
    // between activities that were built separately.
    shadowOf(book).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    ListView list = book.findViewById(R.id.listview);
    AppTesting.settle(200);
    assertEquals("赵六", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    assertEquals(View.GONE, book.findViewById(R.id.null_layout).getVisibility());

    // A long press opens the edit/delete/cancel menu, and cancel only closes it.
    list.getChildAt(0).performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.cancel_layout).performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    list.getChildAt(0).performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.update_layout).performClick();
    Intent edit = AppTesting.nextStarted(book);
    // The edit intent opens the form prefilled, so the three pickers already show the saved
    // region.
    form = Robolectric.buildActivity(NewConsigneeActivity.class, edit).setup().get();
    assertEquals("浙江省", text(form, R.id.province));
    assertEquals("杭州市", text(form, R.id.city));
    assertEquals("西湖区", text(form, R.id.county));
    form.findViewById(R.id.county).performClick();
    pick("余杭区", "上城区", "西湖区", "余杭区");
    // Changing only the county rewrites the region prefix and keeps the street text after the two
    // spaces.
    assertEquals("浙江省杭州市余杭区  文三路9号", text(form, R.id.address));
    form.rightView.performClick();
    AppTesting.waitFor(form::isFinishing);
    shadowOf(book).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    AppTesting.settle(200);
    // Still one row in the list and one address on the server, so an edit replaces the address
    // rather than adding a copy.
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("浙江省杭州市余杭区  文三路9号", ((TextView) list.getChildAt(0).findViewById(R.id.address)).getText().toString());
    assertEquals(1, addresses("13900000811").size());

    list.getChildAt(0).performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout).performClick();
    // Deleting asks for confirmation in a second dialog, and the row goes only after confirm.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    AppTesting.waitFor(() -> book.findViewById(R.id.null_layout).getVisibility() == View.VISIBLE);
    assertEquals(0, list.getAdapter().getCount());
    assertEquals(0, addresses("13900000811").size());
  }

  @Test
  public void addressBookOpenedOfflineTakesTheNewAddress() {
    // With no network the book shows its offline view instead of loading.
    AppTesting.network(false);
    ConsigneeActivity book = Robolectric.buildActivity(ConsigneeActivity.class).setup().get();
    assertEquals(View.VISIBLE, book.findViewById(R.id.network_no_view).getVisibility());
    AppTesting.network(true);
    book.rightView.performClick();
    Intent create = AppTesting.nextStarted(book);
    AccountAddressData address = new AccountAddressData();
    address.setAddressId("A9");
    address.setReceiver("孙八");
    // An address returned by the new-address screen is added to the list even though the list
    // never loaded from the server.
    shadowOf(book).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra("accountAddressData", address));
    ListView list = book.findViewById(R.id.listview);
    AppTesting.settle(200);
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("孙八", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
  }

  /** Buy now from goods detail: the buy-now screen with the quantity raised by the given clicks, then its OK. */
  static Intent buyNow(String goodsId, String shopId, int more) {
    // Each click on the add button raises the quantity by one, so with more = 1 the order carries
    // one more item than the default.
    GoodsDetailActivity detail = CartTest.detail(goodsId, shopId);
    detail.findViewById(R.id.buy_button).performClick();
    BuyNowActivity buy = Robolectric.buildActivity(BuyNowActivity.class, AppTesting.nextStarted(detail)).setup().get();
    for (int i = 0; i < more; i++) {
      buy.findViewById(R.id.add_image).performClick();
    }
    buy.findViewById(R.id.ok_button).performClick();
    Intent order = AppTesting.nextStarted(buy);
    // Returns the intent rather than a built activity, so a test can open a fresh order form from
    // it more than once.
    assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
    return order;
  }

  /** The order form, once it shows the freight (not 0) for its address. */
  static NewOrderActivity orderForm(Intent intent, String freight) {
    // The freight arrives from the server after the form opens, so the wait polls the carriage
    // field until it shows the expected value.
    NewOrderActivity order = Robolectric.buildActivity(NewOrderActivity.class, intent).setup().get();
    AppTesting.waitFor(() -> text(order, R.id.carriage).equals(freight));
    // Repeated as an assertion so that, if the wait ended without a match, the failure shows both
    // freight strings.
    assertEquals(freight, text(order, R.id.carriage));
    return order;
  }


  @Test
  public void orderFormFromBuyNowQuotesFreightPicksAddressPaymentAndInvoice() throws Exception {
    signUp("13900000821", true);
    saveAddress("13900000821", "330106", "浙江省杭州市西湖区  文三路1号");
    saveAddress("13900000821", "110108", "北京市北京市海淀区  中关村1号");
    // The first saved address becomes the default; its freight is 6.00, and goods 31.00 plus 6.00
    // gives the total 37.00.
    NewOrderActivity order = orderForm(buyNow("G2", "S1", 1), "6.00");
    assertEquals("王五", text(order, R.id.name));
    assertEquals("浙江省杭州市西湖区  文三路1号", text(order, R.id.address));
    assertEquals("￥ 31.00", text(order, R.id.goods_total));
    assertEquals("￥ 37.00", text(order, R.id.total));

    order.findViewById(R.id.payment_layout).performClick();
    // The payment picker offers online payment and cash on delivery, and the default address
    // accepts either.
    pick("货到付款", "支付宝", "货到付款");
    assertEquals("货到付款", text(order, R.id.payment));

    order.findViewById(R.id.invoice_layout).performClick();
    Intent invoiceIntent = AppTesting.nextStarted(order);
    InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, invoiceIntent).setup().get();
    // An empty invoice title is refused with a toast, and the screen only finishes once a title is
    // typed.
    invoice.findViewById(R.id.ok_button).performClick();
    assertEquals("请输入发票抬头信息", ShadowToast.getTextOfLatestToast());
    type(invoice, R.id.invoice, "壹万店科技");
    invoice.findViewById(R.id.ok_button).performClick();
    assertTrue(invoice.isFinishing());
    shadowOf(order).receiveResult(invoiceIntent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
    assertEquals("壹万店科技", text(order, R.id.invoice));

    order.findViewById(R.id.address_layout).performClick();
    Intent listIntent = AppTesting.nextStarted(order);
    ConsigneeActivity book = Robolectric.buildActivity(ConsigneeActivity.class, listIntent).setup().get();
    ListView list = book.findViewById(R.id.listview);
    AppTesting.settle(200);
    assertEquals(2, list.getAdapter().getCount());
    // Row 1 is the second saved address, which does not accept cash on delivery, so choosing it
    // warns at once.
    list.getChildAt(1).performClick();
    assertTrue(book.isFinishing());
    shadowOf(order).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(book).getResultIntent());
    assertEquals("北京市北京市海淀区  中关村1号", text(order, R.id.address));
    assertEquals("该地址不支持货到付款", ShadowToast.getTextOfLatestToast());
    // Submitting with cash on delivery for that address is blocked with its own toast.
    order.findViewById(R.id.buy_button).performClick();
    assertEquals("该地址暂时不支持货到付款，无法下单", ShadowToast.getTextOfLatestToast());
    order.findViewById(R.id.payment_layout).performClick();
    pick("支付宝", "支付宝", "货到付款");
    // Even with online payment, the submit fails here with a freight-query toast, because the form
    // shows no freight for the new address yet.
    order.findViewById(R.id.buy_button).performClick();
    assertEquals("运费查询失败，请稍后继续", ShadowToast.getTextOfLatestToast());
    order.findViewById(R.id.address_layout).performClick();
    listIntent = AppTesting.nextStarted(order);
    book = Robolectric.buildActivity(ConsigneeActivity.class, listIntent).setup().get();
    AppTesting.settle(200);
    ((ListView) book.findViewById(R.id.listview)).getChildAt(1).performClick();
    shadowOf(order).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(book).getResultIntent());
    AppTesting.waitFor(() -> text(order, R.id.carriage).equals("8.00"));
    assertEquals("￥ 39.00", text(order, R.id.total));
    order.findViewById(R.id.payment_layout).performClick();
    // Picking cash on delivery again is refused, and the payment field keeps online payment.
    pick("货到付款", "支付宝", "货到付款");
    assertEquals("该地址不支持货到付款", ShadowToast.getTextOfLatestToast());
    assertEquals("支付宝", text(order, R.id.payment));
  }

  @Test
  public void orderFormFromCheckoutNeedsAnAddressAndTheNetwork() throws Exception {
    signUp("13900000822", true);
    // Emptied first so the checkout holds only G13.
    clearCart();
    CartTest.addToCart("G13", "S3");
    ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
    cart.findViewById(R.id.all_check_box).performClick();
    cart.findViewById(R.id.buy_button).performClick();
    Intent checkout = AppTesting.nextStarted(cart);

    AppTesting.network(false);
    // Opened offline, the form shows the no-network view and a total of goods only, 39.90, with no
    // freight added.
    NewOrderActivity order = Robolectric.buildActivity(NewOrderActivity.class, checkout).setup().get();
    assertEquals(View.VISIBLE, order.findViewById(R.id.network_no_view).getVisibility());
    assertEquals("￥ 39.90", text(order, R.id.total));
    AppTesting.network(true);
    // Refreshing online loads the account's addresses; with none saved, the new-address entry is
    // shown instead.
    order.findViewById(R.id.refresh_view_btn).performClick();
    AppTesting.waitFor(() -> order.findViewById(R.id.new_address_layout).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, order.findViewById(R.id.network_no_view).getVisibility());
    order.findViewById(R.id.buy_button).performClick();
    assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
    order.findViewById(R.id.new_address_layout).performClick();
    Intent create = AppTesting.nextStarted(order);
    // The region pickers read tables seeded in the background, so the form waits for them before
    // it is built.
    regionsLoaded();
    NewConsigneeActivity form = Robolectric.buildActivity(NewConsigneeActivity.class, create).setup().get();
    form.findViewById(R.id.province).performClick();
    pick("广东省", "北京市", "上海市", "江苏省", "浙江省", "广东省");
    form.findViewById(R.id.city).performClick();
    pick("深圳市", "广州市", "深圳市");
    form.findViewById(R.id.county).performClick();
    pick("南山区", "罗湖区", "福田区", "南山区");
    type(form, R.id.name, "钱七");
    type(form, R.id.phone, "13900000822");
    // The region picks already put the prefix in the address field, so the street is appended to
    // it.
    type(form, R.id.address, text(form, R.id.address) + "科技园1号");
    form.rightView.performClick();
    AppTesting.waitFor(form::isFinishing);
    shadowOf(order).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    // Freight 10.00 for this address takes the total from 39.90 to 49.90.
    AppTesting.waitFor(() -> text(order, R.id.carriage).equals("10.00"));
    assertEquals("广东省深圳市南山区  科技园1号", text(order, R.id.address));
    assertEquals("￥ 49.90", text(order, R.id.total));
  }

  @Test
  public void submitFromCartPlacesTheOrderAndTakesItsGoodsOutOfTheCart() throws Exception {
    signUp("13900000841", true);
    saveAddress("13900000841", "110108", "北京市北京市海淀区  中关村1号");
    clearCart();
    CartTest.addToCart("G3", "S3");
    CartTest.addToCart("G5", "S3");
    CartTest.addToCart("G1", "S1");
    ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
    // Ticking the check box on one shop's row selects that shop's goods, G3 and G5, and leaves G1
    // of the other shop unticked.
    CartTest.row(cart.findViewById(R.id.expandableListView), "壹万店海淀店").findViewById(R.id.check_box).performClick();
    cart.findViewById(R.id.buy_button).performClick();
    NewOrderActivity order = orderForm(AppTesting.nextStarted(cart), "8.00");
    // Total 36.70 with freight 8.00, so the two goods come to 28.70.
    assertEquals("￥ 36.70", text(order, R.id.total));
    order.findViewById(R.id.buy_button).performClick();
    Intent placed = AppTesting.nextStarted(order);
    assertEquals(OrderSuccessActivity.class.getName(), placed.getComponent().getClassName());
    // The success screen gets the order total as a string extra, in the same form the order form
    // shows without its currency sign.
    assertEquals("36.70", placed.getStringExtra("orderTotal"));
    assertTrue(order.isFinishing());
    // Only the goods that were ordered leave the cart, and G1 stays.
    assertEquals(null, db().findShoppingCart("G3"));
    assertEquals(null, db().findShoppingCart("G5"));
    assertEquals("G1", db().findShoppingCart("G1").getGoodsId());

    ServerCallsTest.Result orders = new ServerCallsTest.Result();
    // Asks the server for the account's orders to check that exactly one order was created.
    new ApiHelper(order).getOrders("0017", "13900000841", "IN", 1, 10, 0, orders);
    List<?> list = (List<?>) ((Map<?, ?>) orders.await().data).get("so_list");
    assertEquals(1, list.size());
  }

  @Test
  public void expiredSessionLogsInAgainWithTheStoredPasswordElseAsksToLogIn() throws Exception {
    // Not logged in with the server, so the submit below must first log in again with the stored
    // password.
    signUp("13900000842", false);
    saveAddress("13900000842", "330106", "浙江省杭州市西湖区  文三路1号");
    Intent form = buyNow("G2", "S1", 0);
    NewOrderActivity order = orderForm(form, "6.00");
    order.findViewById(R.id.payment_layout).performClick();
    pick("货到付款", "支付宝", "货到付款");
    order.findViewById(R.id.buy_button).performClick();
    Intent placed = AppTesting.nextStarted(order);
    assertEquals(OrderSuccessActivity.class.getName(), placed.getComponent().getClassName());
    OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, placed).setup().get();
    // A cash-on-delivery order shows the cash-on-delivery panel on the success screen.
    assertEquals(View.VISIBLE, success.findViewById(R.id.hdfk_layout).getVisibility());
    assertEquals("货到付款", text(success, R.id.order_payment));
    success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // Back on the success screen starts a screen with tab index 4 as currentTab.
    assertEquals(4, AppTesting.nextStarted(success).getIntExtra("currentTab", -1));

    signUp("13900000843", false);
    saveAddress("13900000843", "330106", "浙江省杭州市西湖区  文三路1号");
    // A wrong stored password makes the silent re-login fail on the server, too.
    PrefsHelper.putString("password", "000000");
    order = orderForm(form, "6.00");
    order.findViewById(R.id.buy_button).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(order).getComponent().getClassName());
    // After a failed re-login the form opens login, shows the expired-session toast and stores
    // loginstate as "false".
    assertEquals("提交订单失败，登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
    assertEquals("false", PrefsHelper.getString("loginstate", ""));

    // With no stored password the form goes straight to login.
    PrefsHelper.putString("password", "");
    order = orderForm(form, "6.00");
    order.findViewById(R.id.buy_button).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(order).getComponent().getClassName());
  }

  @Test
  public void orderPlacedPaysOnlineAndShowsTheOrderDetail() throws Exception {
    signUp("13900000851", true);
    saveAddress("13900000851", "330106", "浙江省杭州市西湖区  文三路1号");
    NewOrderActivity order = orderForm(buyNow("G1", "S1", 0), "6.00");
    order.findViewById(R.id.buy_button).performClick();
    OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, AppTesting.nextStarted(order))
        .setup().get();
    // The success screen shows the new order number, which the detail and pay page below must also
    // carry.
    String soNo = text(success, R.id.zfb_order_id);
    assertTrue(soNo.length() > 0);
    assertEquals(View.VISIBLE, success.findViewById(R.id.zfb_layout).getVisibility());
    // 29.90 of goods plus 6.00 freight is 35.90.
    assertEquals("￥ 35.90", text(success, R.id.zfb_order_price));

    success.findViewById(R.id.see_order).performClick();
    OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, AppTesting.nextStarted(success))
        .setup().get();
    assertEquals(soNo, text(detail, R.id.order_id));
    assertEquals("￥ 29.90", text(detail, R.id.goods_total));
    assertEquals("支付宝", text(detail, R.id.payment));
    assertEquals("王五", text(detail, R.id.name));
    ViewGroup goods = detail.findViewById(R.id.goods_list_layout);
    // In the detail's goods list, child 0 opens the shop by its id and child 2 opens the goods
    // detail with a serialized GoodsInfo.
    goods.getChildAt(0).performClick();
    Intent shop = AppTesting.nextStarted(detail);
    assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
    assertEquals("S1", shop.getStringExtra("shopId"));
    goods.getChildAt(2).performClick();
    Intent goodsDetail = AppTesting.nextStarted(detail);
    assertEquals(GoodsDetailActivity.class.getName(), goodsDetail.getComponent().getClassName());
    assertEquals("G1", ((GoodsInfo) goodsDetail.getSerializableExtra("goods_data")).getGoodsId());

    // Paying online finishes the success screen and opens a web view on the pay page for this
    // order number.
    success.findViewById(R.id.ok_button).performClick();
    Intent pay = AppTesting.nextStarted(success);
    assertTrue(success.isFinishing());
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
    WebView view = web.findViewById(R.id.web_view);
    assertTrue(shadowOf(view).getLastLoadedUrl()
        .startsWith("https://mobileerp.store.example/store/api/platfrom/saleorder/orderpay.html?orderId=" + soNo));
    // The web view's back button returns to MainActivity with the "我" tab selected and finishes
    // the web view.
    web.leftButton.performClick();
    Intent back = AppTesting.nextStarted(web);
    assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    assertTrue(web.isFinishing());
    assertEquals("我", Robolectric.buildActivity(MainActivity.class, back).setup().get().tabHost.getCurrentTabTag());
  }
}
