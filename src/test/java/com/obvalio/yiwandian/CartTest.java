/*
 * Tests the shopping cart end to end. Helpers open goods detail pages the way a goods list does
 * and add goods to the cart; the cart screen is then built from the intent the app started, or
 * directly, and its rows are found by the text they show. The cart persists between screens, so
 * emptyCart clears it before every test, and the login state kept in PrefsHelper decides whether
 * buying and deleting go to LoginActivity. The tall screen qualifier lets the expandable list lay
 * out every row at once, which row depends on because it only searches laid-out children.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.assort.GoodsDetailActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.order.NewOrderActivity;
import com.obvalio.yiwandian.activity.shoppingcar.ShoppingCarActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: filled from goods detail, opened from there or from the 我 tab; selection, quantities, delete, checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CartTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @Before
  public void emptyCart() {
    // Clears the cart before each test so goods added by an earlier test don't change group counts
    // and totals.
    OrderTest.clearCart();
  }

  /** Opens goods detail as a goods list does, waits for it and taps "add to cart". */
  static GoodsDetailActivity addToCart(String goodsId, String shopId) {
    GoodsDetailActivity detail = detail(goodsId, shopId);
    detail.findViewById(R.id.add_shopping_cart_button).performClick();
    return detail;
  }

  /** Goods detail opened as a goods list does, once it has loaded. */
  static GoodsDetailActivity detail(String goodsId, String shopId) {
    GoodsInfo info = new GoodsInfo();
    info.setGoodsId(goodsId);
    // The image path follows a per-goods pattern so the cart later has an image to load for each
    // row.
    info.setImagePath("http://img.youpinhui.example/img/goods/" + goodsId + ".png");
    info.setShopId(shopId);
    GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
        new Intent().putExtra("goods_data", info)).setup().get();
    TextView name = detail.findViewById(R.id.goods_name);
    // An empty goods name means the detail data has not arrived yet; tapping add to cart before
    // that would have nothing loaded to add.
    AppTesting.waitFor(() -> name.getText().length() > 0);
    return detail;
  }

  /** The row of the list (group header or goods row) showing the given text. */
  static View row(ExpandableListView list, String text) {
    // Gives the list time to lay out after a click changed the data; only laid-out children are
    // searched, so a row outside the laid-out area is not found and the method throws.
    AppTesting.settle(200);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (shows(list.getChildAt(i), text)) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row shows " + text);
  }

  /**
   * Depth-first search for a TextView whose whole text equals the given text; partial matches
   * don't count.
   */
  private static boolean shows(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      return true;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (shows(((ViewGroup) view).getChildAt(i), text)) {
        return true;
      }
    }
    return false;
  }

  private static String total(ShoppingCarActivity cart) {
    return ((TextView) cart.findViewById(R.id.total)).getText().toString();
  }

  @Test
  public void cartFromGoodsDetailSelectsChangesQuantityAndChecksOut() {
    PrefsHelper.putString("loginstate", "true");
    addToCart("G1", "S1");
    addToCart("G2", "S1");
    GoodsDetailActivity detail = addToCart("G3", "S3");
    detail.findViewById(R.id.shopping_cart_button).performClick();
    // The cart is built from the intent the detail page's cart button started, so it opens as it
    // would from there.
    ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class, AppTesting.nextStarted(detail))
        .setup().get();
    ExpandableListView list = cart.findViewById(R.id.expandableListView);
    // Three goods from two shops give two groups: G1 and G2 under S1, G3 under S3.
    assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    row(list, "壹万店西湖店");
    row(list, "壹万店海淀店");
    ImageView image = row(list, "G3").findViewById(R.id.goods_image);
    // The image starts as the loading placeholder and is swapped once the goods image is fetched,
    // so the test waits for the bitmap to stop coming from that resource.
    AppTesting.waitFor(() -> shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId()
        != R.drawable.loading_iamge);
    assertNotEquals("the goods image, not the placeholder", R.drawable.loading_iamge,
        shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());

    row(list, "G1").findViewById(R.id.check_box).performClick();
    // Only checked goods count: G1 alone at quantity 1 gives 29.90.
    assertEquals("29.90", total(cart));
    row(list, "G1").findViewById(R.id.add_image).performClick();
    row(list, "G1").findViewById(R.id.add_image).performClick();
    row(list, "G1").findViewById(R.id.del_image).performClick();
    assertEquals("2", ((TextView) row(list, "G1").findViewById(R.id.number)).getText().toString());
    // Two adds and one remove take G1 from 1 to 2, so the total doubles to 59.80.
    assertEquals("59.80", total(cart));
    row(list, "壹万店海淀店").findViewById(R.id.check_box).performClick();
    assertTrue(((CheckBox) row(list, "G3").findViewById(R.id.check_box)).isChecked());
    // Checking the S3 group header checks its goods too; G3 adds 18.80, giving 78.60.
    assertEquals("78.60", total(cart));

    cart.findViewById(R.id.buy_button).performClick();
    Intent order = AppTesting.nextStarted(cart);
    assertEquals(NewOrderActivity.class.getName(), order.getComponent().getClassName());
    // The order receives checked goods grouped per shop: S1 holds only G1, because G2 was never
    // checked, at its quantity of 2, and the second group holds G3.
    List<?> checked = (List<?>) order.getSerializableExtra("checkedList");
    assertEquals(2, checked.size());
    ShopGoodsData shop = (ShopGoodsData) checked.get(0);
    assertEquals("S1", shop.getCompanyId());
    assertEquals(1, shop.getGoods().size());
    assertEquals(2, ((GoodsDetailData) shop.getGoods().get(0)).getQty());
    assertEquals("G3", ((GoodsDetailData) ((ShopGoodsData) checked.get(1)).getGoods().get(0)).getGoodsId());

    cart.findViewById(R.id.all_check_box).performClick();
    // Checking all adds the still unchecked G2, 15.50 more, giving 94.10.
    assertEquals("94.10", total(cart));

    row(list, "G3").findViewById(R.id.goods_image).performClick();
    Intent goods = AppTesting.nextStarted(cart);
    assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
    assertEquals("S3", ((GoodsInfo) goods.getSerializableExtra("goods_data")).getShopId());
    // Tapping a shop header opens that shop's page, identified by the shopId extra.
    row(list, "壹万店海淀店").performClick();
    assertEquals("S3", AppTesting.nextStarted(cart).getStringExtra("shopId"));
  }

  @Test
  public void quantityStaysWithinOneAndTen() {
    addToCart("G4", "S1");
    ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
    ExpandableListView list = cart.findViewById(R.id.expandableListView);
    cart.findViewById(R.id.bottom_layout).performClick();
    // At quantity 1 the minus button only toasts; the quantity cannot drop to 0.
    row(list, "G4").findViewById(R.id.del_image).performClick();
    assertEquals("购买商品数量不能少于1", ShadowToast.getTextOfLatestToast());
    // Nine taps take the quantity from 1 to 10; the tenth is refused with a toast and leaves it at
    // 10.
    for (int i = 0; i < 10; i++) {
      row(list, "G4").findViewById(R.id.add_image).performClick();
    }
    assertEquals("最多只能购买10件商品", ShadowToast.getTextOfLatestToast());
    assertEquals("10", ((TextView) row(list, "G4").findViewById(R.id.number)).getText().toString());
    // Ten at 26.00 each.
    assertEquals("260.00", total(cart));
  }

  @Test
  public void cartFromMyTabNeedsLoginASelectionAndConfirmationToDelete() {
    addToCart("G5", "S3");
    addToCart("G6", "S1");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_tab_my).performClick();
    AppTesting.settle(500);
    // The 我 tab runs as an embedded activity in MainActivity's local activity manager, so its
    // views are reached through that activity.
    android.app.Activity my = main.getLocalActivityManager().getCurrentActivity();
    my.findViewById(R.id.shop_cart).performClick();
    Intent opened = AppTesting.nextStarted(my);
    assertEquals(ShoppingCarActivity.class.getName(), opened.getComponent().getClassName());
    ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class, opened).setup().get();
    ExpandableListView list = cart.findViewById(R.id.expandableListView);

    // Logged out, the cart shows its not-logged-in layout and both buying and deleting go to
    // LoginActivity.
    assertEquals(View.VISIBLE, cart.findViewById(R.id.not_login_layout).getVisibility());
    cart.findViewById(R.id.buy_button).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(cart).getComponent().getClassName());
    cart.findViewById(R.id.iv_right).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(cart).getComponent().getClassName());

    PrefsHelper.putString("loginstate", "true");
    cart.findViewById(R.id.buy_button).performClick();
    // Once logged in, both actions need a selection first and only toast without one.
    assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
    cart.findViewById(R.id.iv_right).performClick();
    assertEquals("未选中商品", ShadowToast.getTextOfLatestToast());

    row(list, "G5").performClick();
    cart.findViewById(R.id.iv_right).performClick();
    // Cancelling the confirmation dialog deletes nothing; row would throw if G5 were gone.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    row(list, "G5");
    cart.findViewById(R.id.iv_right).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    // Confirming removes G5 and with it the S3 group, leaving S1 with the unchecked G6, so the
    // total is 0.00.
    assertEquals(1, list.getExpandableListAdapter().getGroupCount());
    row(list, "G6");
    assertEquals("0.00", total(cart));

    cart.findViewById(R.id.all_check_box).performClick();
    cart.findViewById(R.id.iv_right).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    // Deleting every goods shows the empty-cart layout, and once laid out the list has no rows
    // left.
    assertEquals(View.VISIBLE, cart.findViewById(R.id.null_layout).getVisibility());
    AppTesting.settle(200);
    assertEquals(0, list.getChildCount());
  }
}
