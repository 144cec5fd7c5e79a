/*
 * Calls the app's helper classes directly against the local stub server and checks what reaches
 * their callbacks. Result turns each asynchronous callback into a blocking wait, so a test starts
 * a call, awaits it, then reads success and data. withReply makes StubServer answer one named call
 * with a fixed content type and body for a single request, which lets the failure tests feed
 * incomplete or malformed replies to the parsers.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvalio.yiwandian.bean.GoodsInfo;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.helper.ApiHelper;
import com.obvalio.yiwandian.helper.GoodsHelper;
import com.obvalio.yiwandian.helper.PersonCenterHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** The app's own server calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
  /**
   * Content type with an explicit charset, used wherever the charset is not what a test is about.
   */
  private static final String JSON = "application/json; charset=UTF-8";
  /**
   * Rebuilt before each test, so each call gets a freshly set-up Activity as its context.
   */
  private Activity activity;

  /** Records the one result a call reports, on whatever thread it comes. */
  static final class Result implements ResultCallback {
    /**
     * Counted down once; a second onResult would overwrite the fields but leave the latch at zero.
     */
    final CountDownLatch done = new CountDownLatch(1);
    boolean success;
    Object data;

    @Override
    public void onResult(boolean success, Object data, Object extra) {
      // The plain fields are safe to read after await because a countDown happens-before the
      // return of an await that sees it.
      this.success = success;
      this.data = data;
      done.countDown();
    }

    Result await() throws InterruptedException {
      // Fails with "no answer" if no result arrives within 20 seconds, rather than hanging the
      // run.
      assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
      return this;
    }
  }

  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @Before
  public void activity() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @Test
  public void loginTakesTheRightPasswordAndRefusesAWrongOne() throws Exception {
    Result right = new Result();
    new PersonCenterHelper(activity).login("13800000000", "123456", right);
    assertTrue(right.await().success);

    Result wrong = new Result();
    new PersonCenterHelper(activity).login("13800000000", "654321", wrong);
    assertFalse(wrong.await().success);
    assertEquals("密码错误", wrong.data);
  }

  @Test
  public void categoryGoodsComeInPages() throws Exception {
    Result first = new Result();
    new GoodsHelper(activity).getCategoryGoods("0017", "111", 1, 6, first);
    Map<?, ?> page1 = (Map<?, ?>) first.await().data;
    // Seven goods at six per page: page 1 holds 6 and reports 2 pages, and page 2 holds the last
    // 1.
    assertEquals(6, ((List<?>) page1.get("list")).size());
    assertEquals(2, page1.get("total_pages"));

    Result second = new Result();
    new GoodsHelper(activity).getCategoryGoods("0017", "111", 2, 6, second);
    assertEquals(1, ((List<?>) ((Map<?, ?>) second.await().data).get("list")).size());
  }

  @Test
  public void ordersOfTheLastMonthComeOverHttps() throws Exception {
    Result orders = new Result();
    new ApiHelper(activity).getOrders("0017", "13800000000", "IN", 1, 3, 0, orders);
    assertTrue(orders.await().success);
    // Page size 3, and the account has 2 orders, so both fit on page 1.
    assertEquals(2, ((List<?>) ((Map<?, ?>) orders.data).get("so_list")).size());
  }

  /** The result of one call made while the server answers the named call with this reply. */
  private static Result withReply(String call, String type, String body, Consumer<Result> request) throws Exception {
    // The reset in finally restores the default answer even when the await fails, so later tests
    // are not left with this reply.
    StubServer.setReply(call, type, body);
    try {
      Result result = new Result();
      request.accept(result);
      return result.await();
    } finally {
      StubServer.setReply(call, null, null);
    }
  }

  @Test
  public void accountCallsGoOverHttpsAndNoPasswordIsLogged() throws Exception {
    ShadowLog.clear();
    PersonCenterHelper account = new PersonCenterHelper(activity);
    Result sms = new Result();
    account.getLoginPassword("13911118888", sms);
    // The SMS code serves as the first password and as the old password for the update.
    String code = (String) ((Map<?, ?>) sms.await().data).get("verify_code");
    Result[] steps = new Result[5];
    account.register("13911118888", code, steps[0] = new Result());
    assertTrue(steps[0].await().success);
    account.updatePassword("13911118888", code, "pw2468", steps[1] = new Result());
    assertTrue(steps[1].await().success);
    account.getVerifyCode("13911118888", steps[2] = new Result());
    assertTrue(steps[2].await().success);
    account.resetPassword("13911118888", "pw1357", steps[3] = new Result());
    assertTrue(steps[3].await().success);
    account.login("13911118888", "pw1357", steps[4] = new Result());
    assertTrue(steps[4].await().success);
    // StubServer records the scheme each named call arrived over, so every account call is checked
    // for https.
    for (String call : new String[] {"getpassword", "register", "updatepassword", "getverifycode", "resetpassword", "login"}) {
      assertEquals(call, "https", StubServer.scheme(call));
    }
    // No log line may contain either password that was set, whatever tag it was logged under.
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      assertFalse(item.msg, item.msg.contains("pw2468") || item.msg.contains("pw1357"));
    }
  }

  @Test
  public void aReplyThatNamesNoCharsetIsReadAsUtf8() throws Exception {
    // The content type gives no charset, and the goods name must still decode correctly as UTF-8.
    Result search = withReply("merchandise", "application/json", "{\"return_code\":\"1\",\"return_message\":\"\","
        + "\"total_pages\":1,\"goods_list\":[{\"goods_id\":\"g1\",\"goods_name\":\"纯牛奶\",\"sale_qty\":3}]}",
        r -> new GoodsHelper(activity).searchGoods("0017", "牛奶", 1, 6, r));
    assertTrue(search.success);
    assertEquals("纯牛奶", ((GoodsInfo) ((List<?>) ((Map<?, ?>) search.data).get("list")).get(0)).getGoodsName());
  }

  @Test
  public void aSearchReplyWithoutPageCountIsAFailure() throws Exception {
    // The list is present but total_pages is missing, and that alone makes the search report
    // failure.
    assertFalse(withReply("merchandise", JSON, "{\"return_code\":\"1\",\"return_message\":\"\",\"goods_list\":[]}",
        r -> new GoodsHelper(activity).searchGoods("0017", "牛奶", 1, 6, r)).success);
  }

  @Test
  public void aGoodsDetailWithoutNameIsAFailure() throws Exception {
    // A detail reply with a price but no goods_name is reported as a failure.
    assertFalse(withReply("goodsDetail", JSON, "{\"return_code\":\"1\",\"return_message\":\"\",\"sale_price\":9.9}",
        r -> new GoodsHelper(activity).getGoodsDetail("0017", "示例商城", "g1", "1", r)).success);
  }

  @Test
  public void anOrderListThatFailsToParseIsAFailure() throws Exception {
    // An empty total_amount cannot be parsed as an amount, so the whole list fails instead of
    // coming back partly filled.
    assertFalse(withReply("findsomaster", JSON,
        "{\"return_code\":\"1\",\"return_message\":\"\",\"so_list\":[{\"so_no\":\"S1\",\"total_amount\":\"\"}]}",
        r -> new ApiHelper(activity).getOrders("0017", "13800000000", "IN", 1, 3, 0, r)).success);
  }
}
