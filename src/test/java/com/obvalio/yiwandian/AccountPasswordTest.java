/*
 * Robolectric tests of the password screens against the test server: finding and resetting a
 * forgotten password, and modifying it from the settings. call turns one callback-based
 * PersonCenterHelper request into a blocking answer of success and data. account registers a
 * number through the SMS password and register calls and returns the code, which then serves as
 * the account's password. logsIn checks a phone and password with the server directly, and click
 * returns the toast of a click. Each test uses its own phone number, so accounts created on the
 * shared server do not collide.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.my.FindPasswordActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.my.ModifyPasswordActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.activity.my.ResetPasswordActivity;
import com.obvalio.yiwandian.activity.my.SetActivity;
import com.obvalio.yiwandian.callback.ResultCallback;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Find and reset a forgotten password; modify the password from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /** Answer of one PersonCenterHelper call: success and data. */
  private static Object[] call(java.util.function.Consumer<ResultCallback> request) throws Exception {
    // The callback completes the future with success and data, and only the first completion
    // counts.
    CompletableFuture<Object[]> answer = new CompletableFuture<>();
    request.accept((success, data, extra) -> answer.complete(new Object[] {success, data}));
    // Waiting at most 20 s makes a missing answer fail with a TimeoutException instead of hanging
    // the test.
    return answer.get(20, TimeUnit.SECONDS);
  }

  /** Registers the phone once (SMS password, then register) and returns its password. */
  private static String account(String phone) throws Exception {
    // PersonCenterHelper is given a bare Activity built for the purpose, since no screen is under
    // test here.
    PersonCenterHelper helper = new PersonCenterHelper(Robolectric.buildActivity(Activity.class).setup().get());
    Object[] sms = call(cb -> helper.getLoginPassword(phone, cb));
    // The server's data is the assertion message, so a failed SMS request shows what came back.
    assertTrue(String.valueOf(sms[1]), (Boolean) sms[0]);
    // The verify_code returned by getLoginPassword is sent to register and, once registered, is
    // the login password too.
    String code = (String) ((Map<?, ?>) sms[1]).get("verify_code");
    assertTrue((Boolean) call(cb -> helper.register(phone, code, cb))[0]);
    return code;
  }

  private static boolean logsIn(String phone, String password) throws Exception {
    PersonCenterHelper helper = new PersonCenterHelper(Robolectric.buildActivity(Activity.class).setup().get());
    // Only the success flag matters: true means the server accepted this phone and password.
    return (Boolean) call(cb -> helper.login(phone, password, cb))[0];
  }

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static String click(Activity activity, int id) {
    ShadowToast.reset();
    activity.findViewById(id).performClick();
    // The screens answer after server calls, so the toast is awaited rather than read at once.
    AppTesting.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void findAndResetAForgottenPasswordThenLogInWithTheNewOne() throws Exception {
    account("13900000902");
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.tv_find_password).performClick();
    Intent findIntent = AppTesting.nextStarted(login);
    // Opening find password also finishes LoginActivity.
    assertTrue(login.isFinishing());
    FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, findIntent).setup().get();

    type(find, R.id.et_phone, "13900000902");
    assertEquals("短信验证码已发送，请注意查收", click(find, R.id.ll_get_verification_code));
    assertEquals(View.VISIBLE, find.findViewById(R.id.ll_countdown).getVisibility());
    type(find, R.id.et_verify_code, "wrong");
    // A wrong code is refused with a toast, and the screen stays open.
    assertEquals("验证码输入有误，请重新输入", click(find, R.id.tv_find_psw_next_step));
    // The code arrives by SMS; the stand-in server hands it to the app, which keeps it to compare.
    String code = (String) ReflectionHelpers.getField(find, "sentVerifyCode");
    type(find, R.id.et_verify_code, code);
    // With the right code, the next step starts ResetPasswordActivity and passes the phone as
    // account_id.
    find.findViewById(R.id.tv_find_psw_next_step).performClick();
    Intent resetIntent = AppTesting.nextStarted(find);
    assertEquals("13900000902", resetIntent.getStringExtra("account_id"));

    ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
    type(reset, R.id.et_new_password, "newpass1");
    // With only the new password filled in, the screen asks for the confirmation before sending
    // anything.
    assertEquals("请再次输入您要设置的密码", click(reset, R.id.tv_find_psw_finish));
    type(reset, R.id.et_confirm_new_password, "newpass2");
    // Two different entries are refused before any request is made.
    assertEquals("两次密码不匹配，请重新输入", click(reset, R.id.tv_find_psw_finish));
    type(reset, R.id.et_confirm_new_password, "newpass1");
    assertEquals("密码重置成功,您可以直接登录了", click(reset, R.id.tv_find_psw_finish));
    // Success starts a login screen, which the test builds from that intent.
    Intent loginIntent = AppTesting.nextStarted(reset);

    LoginActivity again = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
    type(again, R.id.et_lgusername, "13900000902");
    type(again, R.id.et_lgpsw, "newpass1");
    assertEquals("登录成功！", click(again, R.id.tv_login));
    // Logging in stores the new password in the preferences.
    assertEquals("newpass1", PrefsHelper.getString("password", ""));
  }

  @Test
  public void findPasswordChecksThePhoneAndTheCode() {
    FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
    assertEquals("请输入手机号", click(find, R.id.ll_get_verification_code));
    // Ten digits give the format error; an eleven-digit number with no account gives 账号不存在.
    type(find, R.id.et_phone, "1390000090");
    assertEquals("手机号格式不正确", click(find, R.id.ll_get_verification_code));
    type(find, R.id.et_phone, "13900000908");
    assertEquals("账号不存在", click(find, R.id.ll_get_verification_code));
    // After the refusal the get-code row stays visible, so no countdown started.
    assertEquals(View.VISIBLE, find.findViewById(R.id.ll_get_verification_code).getVisibility());
    // Next step with no code asks for one and starts nothing.
    assertEquals("请输入短信验证码", click(find, R.id.tv_find_psw_next_step));
    assertNull(shadowOf(find).getNextStartedActivity());
  }

  @Test
  public void resetWithoutNetworkSaysSoAndTheFinishButtonWorksAgain() {
    ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
        new Intent().putExtra("account_id", "13900000904")).setup().get();
    type(reset, R.id.et_new_password, "newpass1");
    type(reset, R.id.et_confirm_new_password, "newpass1");
    // AppTesting.network(false) cuts the network for this test, and the end of the test turns it
    // back on.
    AppTesting.network(false);
    assertEquals(reset.getString(R.string.no_had_network), click(reset, R.id.tv_find_psw_finish));
    // After the no-network toast the progress bar is hidden and the finish button can be clicked
    // again.
    assertEquals(View.GONE, reset.findViewById(R.id.pb_skip_progress).getVisibility());
    assertTrue(reset.findViewById(R.id.tv_find_psw_finish).isClickable());
    AppTesting.network(true);
  }

  @Test
  public void modifyThePasswordFromTheSettingsAndTheSilentLoginStillWorks() throws Exception {
    String old = account("13900000903");
    PrefsHelper.putString("username", "13900000903");
    PrefsHelper.putString("password", old);
    PrefsHelper.putString("loginstate", "true");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The stored login is in place before MainActivity is built, and the hosted current activity
    // is cast to MyActivity.
    MyActivity my = (MyActivity) main.getLocalActivityManager().getCurrentActivity();
    my.findViewById(R.id.tv_set).performClick();
    SetActivity set = Robolectric.buildActivity(SetActivity.class, AppTesting.nextStarted(my)).setup().get();
    set.findViewById(R.id.ll_modify_password).performClick();
    ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
        AppTesting.nextStarted(set)).setup().get();

    type(modify, R.id.et_phone, "13900000903");
    assertEquals("短信验证码已发送，请注意查收", click(modify, R.id.ll_get_verification_code));
    String code = (String) ReflectionHelpers.getField(modify, "verifyCode");
    // Appending a digit makes the code wrong while keeping its format.
    type(modify, R.id.et_verify_code, code + "0");
    assertEquals("验证码输入有误，请重新输入", click(modify, R.id.tv_commit_modification));
    type(modify, R.id.et_verify_code, code);
    // The old password is wrong and the confirmation also differs. The mismatch toast comes first,
    // so the confirmation is checked before the old password goes to the server.
    type(modify, R.id.et_old_password, "not-" + old);
    type(modify, R.id.et_new_password, "changed9");
    type(modify, R.id.et_confirm_new_password, "changed8");
    assertEquals("两次密码输入不一致", click(modify, R.id.tv_commit_modification));
    type(modify, R.id.et_confirm_new_password, "changed9");
    // When the server refuses the old password, the commit button can be clicked again.
    assertEquals("原密码错误", click(modify, R.id.tv_commit_modification));
    assertTrue(modify.findViewById(R.id.tv_commit_modification).isClickable());
    type(modify, R.id.et_old_password, old);
    assertEquals("密码修改成功,请牢记您的密码", click(modify, R.id.tv_commit_modification));
    Intent back = AppTesting.nextStarted(modify);
    assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    // The currentTab extra 4 brings MainActivity back on the 我 tab, which is checked below.
    assertEquals(4, back.getIntExtra("currentTab", -1));

    MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
    assertEquals("我", again.tabHost.getCurrentTabTag());
    assertEquals("changed9", PrefsHelper.getString("password", ""));
    // The stored new password logs in, and the old one is refused, so the change reached the
    // server.
    assertTrue(logsIn(PrefsHelper.getString("username", ""), PrefsHelper.getString("password", "")));
    assertFalse(logsIn("13900000903", old));
  }
}
