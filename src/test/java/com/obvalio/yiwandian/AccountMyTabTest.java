/*
 * Robolectric tests of MyActivity as the 我 tab of MainActivity in three states: logged out, logged
 * in with a known account, and stored as logged in with an account the server rejects. openMyTab
 * builds MainActivity, clicks the tab and returns the hosted MyActivity. clickExpectingToast
 * checks that a click only raises a toast and starts nothing. userInfo asks PersonCenterHelper for
 * the same user info the tab loads, so the expected counts follow the server's current data.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.activity.my.MyOrderActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.UserInfo;
import com.obvalio.yiwandian.database.DbKit;
import com.obvalio.yiwandian.database.DbOperation;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The 我 tab of MainActivity: logged out, logged in, and a session the server no longer knows. */
@RunWith(RobolectricTestRunner.class)
public class AccountMyTabTest {
  /**
   * The toast that entries needing a login show while nobody is logged in.
   */
  private static final String NOT_LOGGED_IN = "亲，您还木有登录哦~~";

  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  private static MyActivity openMyTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_tab_my).performClick();
    // AppTesting.settle is called before the current activity is read, so the tab's start-up work
    // can run first.
    AppTesting.settle(300);
    return (MyActivity) main.getLocalActivityManager().getCurrentActivity();
  }

  private static void clickExpectingToast(MyActivity my, int id, String toast) {
    ShadowToast.reset();
    my.findViewById(id).performClick();
    assertEquals(toast, ShadowToast.getTextOfLatestToast());
    // A refused entry only toasts; starting no activity proves the click went no further.
    assertNull(shadowOf(my).getNextStartedActivity());
  }

  @Test
  public void loggedOutTabPromptsLoginAndEntriesNeedingLoginSaySo() {
    MyActivity my = openMyTab();
    assertEquals(View.VISIBLE, my.findViewById(R.id.rl_before_login).getVisibility());
    assertEquals(View.GONE, my.findViewById(R.id.rl_after_login).getVisibility());
    for (int id : new int[] {R.id.ll_my_order, R.id.ll_my_collection, R.id.ll_favorite_shops,
        R.id.ll_delivery_address, R.id.ll_pending_payment_order, R.id.ll_pending_receipt_order, R.id.tv_my_message1}) {
      clickExpectingToast(my, id, NOT_LOGGED_IN);
    }
    my.findViewById(R.id.tv_longin_immediately).performClick();
    assertEquals(LoginActivity.class.getName(), AppTesting.nextStarted(my).getComponent().getClassName());

    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // With the network removed, both the login entry and the settings entry give the
    // no_had_network toast instead of opening a screen.
    shadowOf(cm).setActiveNetworkInfo(null);
    String noNetwork = my.getString(R.string.no_had_network);
    clickExpectingToast(my, R.id.tv_longin_immediately, noNetwork);
    clickExpectingToast(my, R.id.tv_set1, noNetwork);
  }

  private static UserInfo userInfo(MyActivity my, String account) throws Exception {
    CompletableFuture<Object> answer = new CompletableFuture<>();
    // The callback's data is a map whose "list" holds UserInfo objects, and the first one is
    // taken. The 20 s limit fails the test with a timeout instead of letting it hang.
    new PersonCenterHelper(my).getUserInfo(account, (success, data, extra) -> answer.complete(data));
    return (UserInfo) ((List<?>) ((Map<?, ?>) answer.get(20, TimeUnit.SECONDS)).get("list")).get(0);
  }

  private static String count(int n) {
    // This is the text the badge is expected to show: 0 gives "" and 3 gives "3".
    return n > 0 ? String.valueOf(n) : "";
  }

  private static String shownCount(MyActivity my, int id) {
    TextView view = (TextView) my.findViewById(id);
    // A hidden badge reads as "", so a zero count that is hidden matches count(0).
    return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
  }

  private static int cornerAlpha(ImageView view) {
    // Reads the alpha of pixel (0,0). The drawable has to be a BitmapDrawable, otherwise the cast
    // throws.
    return Color.alpha(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
  }

  /**
   * NATIVE graphics mode is needed so the bitmap holds real decoded pixels for cornerAlpha to
   * read.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void loggedInTabShowsTheUserInfoAndTheCartCount() throws Exception {
    PrefsHelper.putString("username", "13800000000");
    PrefsHelper.putString("password", "123456");
    PrefsHelper.putString("loginstate", "true");
    GoodsDetailData goods = new GoodsDetailData();
    goods.setGoodsId("G-9-cart");
    goods.setGoodsName("购物车里的商品");
    // One cart row for this user, so the cart badge is expected to read 1.
    new DbOperation(DbKit.getInstance(RuntimeEnvironment.getApplication())).addShoppingCart(goods, "13800000000");

    MyActivity my = openMyTab();
    AppTesting.waitFor(() -> "小万".equals(((TextView) my.findViewById(R.id.tv_username)).getText().toString()));
    assertEquals(View.VISIBLE, my.findViewById(R.id.rl_after_login).getVisibility());
    assertEquals("小万", ((TextView) my.findViewById(R.id.tv_username)).getText().toString());
    // The seed user has 1 order to pay and 1 to receive, unless another test changed them: compare with getuserinfo now.
    UserInfo info = userInfo(my, "13800000000");
    assertEquals(count(info.getWaitPayCount()), shownCount(my, R.id.tv_payment_order_count));
    assertEquals(count(info.getWaitReceiveCount()), shownCount(my, R.id.tv_receipt_order_count));
    assertEquals(View.VISIBLE, my.findViewById(R.id.tv_shopping_cart_count).getVisibility());
    assertEquals("1", ((TextView) my.findViewById(R.id.tv_shopping_cart_count)).getText().toString());
    // The avatar from the server is opaque; the my_head placeholder has transparent corners.
    ImageView head = (ImageView) my.findViewById(R.id.civ_user_head_portrait);
    // The avatar loads asynchronously, so the test waits until the opaque picture has replaced the
    // placeholder.
    AppTesting.waitFor(() -> cornerAlpha(head) == 0xff);
    assertEquals(0xff, cornerAlpha(head));
    my.findViewById(R.id.ll_my_order).performClick();
    // Once logged in, my orders opens MyOrderActivity instead of toasting.
    assertEquals(MyOrderActivity.class.getName(), AppTesting.nextStarted(my).getComponent().getClassName());
  }

  @Test
  public void anAccountTheServerDoesNotKnowIsLoggedOut() {
    // This number has no account on the server, while the stored state still says logged in.
    PrefsHelper.putString("username", "13900000909");
    PrefsHelper.putString("password", "x");
    PrefsHelper.putString("loginstate", "true");
    MyActivity my = openMyTab();
    // The tab's check with the server turns loginstate to "false", and the test waits for that
    // before checking the logged-out layout.
    AppTesting.waitFor(() -> "false".equals(PrefsHelper.getString("loginstate", "")));
    assertEquals("false", PrefsHelper.getString("loginstate", ""));
    assertEquals(View.VISIBLE, my.findViewById(R.id.rl_before_login).getVisibility());
    assertEquals(View.GONE, my.findViewById(R.id.rl_after_login).getVisibility());
    clickExpectingToast(my, R.id.ll_my_order, NOT_LOGGED_IN);
  }
}
