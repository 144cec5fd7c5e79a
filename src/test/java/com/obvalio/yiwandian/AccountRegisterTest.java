/*
 * Robolectric tests of registration in two screens: the first asks the server to send a password
 * to the phone, and the second sends that password back to register. openFirstStep reaches
 * RegisterFirstStepActivity through the right-hand title button of LoginActivity. The test reads
 * the sent password from the activepassword preference, where the first step keeps it, in place of
 * an SMS. A successful register stores username, password and loginstate and opens MainActivity.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.my.RegisterFirstStepActivity;
import com.obvalio.yiwandian.activity.my.RegisterSecondStepActivity;
import com.obvalio.yiwandian.activity.my.ServiceAgreementActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;

/** Register in two steps: the SMS password (getpassword), then the code typed back (register). */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  private static String click(android.app.Activity activity, int id) {
    // Toasts are cleared first so the wait ends only on the toast from this click.
    ShadowToast.reset();
    activity.findViewById(id).performClick();
    AppTesting.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  private static RegisterFirstStepActivity openFirstStep() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.Base_TextView_right).performClick();
    Intent first = AppTesting.nextStarted(login);
    return Robolectric.buildActivity(RegisterFirstStepActivity.class, first).setup().get();
  }

  @Test
  public void registerWithTheSmsPasswordLogsTheNewAccountIn() {
    RegisterFirstStepActivity first = openFirstStep();
    // The agreement link opens ServiceAgreementActivity, whose WebView loads the agreement from
    // the app's assets.
    first.findViewById(R.id.tv_ewandian_service_agreement).performClick();
    Intent agreement = AppTesting.nextStarted(first);
    assertEquals(ServiceAgreementActivity.class.getName(), agreement.getComponent().getClassName());
    ServiceAgreementActivity page = Robolectric.buildActivity(ServiceAgreementActivity.class, agreement).setup().get();
    assertEquals("file:///android_asset/service_agreement.html",
        shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());

    ((EditText) first.findViewById(R.id.et_lgusername)).setText("13900000900");
    // Getting the password moves on to the second step and passes the phone as the username extra.
    assertEquals("登录密码已发送，请注意查收", click(first, R.id.tv_get_psw));
    Intent secondIntent = AppTesting.nextStarted(first);
    assertEquals("13900000900", secondIntent.getStringExtra("username"));
    String sms = PrefsHelper.getString("activepassword", "");
    // The sent password is six characters long.
    assertEquals(6, sms.length());

    RegisterSecondStepActivity second = Robolectric.buildActivity(RegisterSecondStepActivity.class, secondIntent)
        .setup().get();
    ((EditText) second.findViewById(R.id.et_sms_login_psw)).setText(sms);
    assertEquals("注册成功！", click(second, R.id.tv_complete_register));
    assertEquals(MainActivity.class.getName(), AppTesting.nextStarted(second).getComponent().getClassName());
    assertEquals("13900000900", PrefsHelper.getString("username", ""));
    assertEquals(sms, PrefsHelper.getString("password", ""));
    assertEquals("true", PrefsHelper.getString("loginstate", ""));
  }

  @Test
  public void firstStepNeedsAPhoneTheAgreementAndAnUnregisteredNumber() {
    RegisterFirstStepActivity first = openFirstStep();
    // An empty phone is refused before the agreement is checked.
    assertEquals("请输入手机号", click(first, R.id.tv_get_psw));
    ((EditText) first.findViewById(R.id.et_lgusername)).setText("13900000901");
    // The agreement starts out ticked, since the first test registers without touching it, so this
    // click unticks it.
    first.findViewById(R.id.ll_isornot_agree_protocol).performClick();
    assertEquals("请您务必阅读协议后选择是否同意", click(first, R.id.tv_get_psw));
    ((EditText) first.findViewById(R.id.et_lgusername)).setText("13800000000");
    // Ticking it again lets the request go out; 13800000000 already has an account on the server.
    first.findViewById(R.id.ll_isornot_agree_protocol).performClick();
    assertEquals("该手机号已注册", click(first, R.id.tv_get_psw));
    // After the refusal the button can be clicked again, and step two does not open.
    assertTrue(first.findViewById(R.id.tv_get_psw).isClickable());
    assertNull(shadowOf(first).getNextStartedActivity());
  }

  @Test
  public void secondStepRefusesAWrongOrExpiredCodeAndResendsAfterTheCountdown() {
    RegisterFirstStepActivity first = openFirstStep();
    ((EditText) first.findViewById(R.id.et_lgusername)).setText("13900000901");
    click(first, R.id.tv_get_psw);
    RegisterSecondStepActivity second = Robolectric.buildActivity(RegisterSecondStepActivity.class,
        AppTesting.nextStarted(first)).setup().get();
    String oldCode = PrefsHelper.getString("activepassword", "");

    assertEquals("短信密码不能为空！", click(second, R.id.tv_complete_register));
    ((EditText) second.findViewById(R.id.et_sms_login_psw)).setText("x" + oldCode);
    // The leading x turns the code into a wrong one.
    assertEquals("短信密码输入有误！", click(second, R.id.tv_complete_register));

    assertEquals(View.VISIBLE, second.findViewById(R.id.ll_countdown).getVisibility());
    // Idling the main looper moves the countdown on by 30 s; afterwards it still shows between 1
    // and 90 seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    int left = Integer.parseInt(((TextView) second.findViewById(R.id.tv_countdown_time)).getText().toString());
    assertTrue(left > 0 && left <= 90);
    // Another 91 s passes any time left, so the countdown is hidden and the resend row appears.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
    assertEquals(View.GONE, second.findViewById(R.id.ll_countdown).getVisibility());
    assertEquals(View.VISIBLE, second.findViewById(R.id.ll_afresh_get_login_psw).getVisibility());
    // Resending stores a new code in activepassword and starts the countdown again.
    assertEquals("登录密码已发送，请注意查收！", click(second, R.id.ll_afresh_get_login_psw));
    assertEquals(View.VISIBLE, second.findViewById(R.id.ll_countdown).getVisibility());
    String newCode = PrefsHelper.getString("activepassword", "");

    ((EditText) second.findViewById(R.id.et_sms_login_psw)).setText(oldCode);
    // After a resend the earlier code is refused, and only the newest code registers.
    assertEquals("短信密码输入有误！", click(second, R.id.tv_complete_register));
    ((EditText) second.findViewById(R.id.et_sms_login_psw)).setText(newCode);
    assertEquals("注册成功！", click(second, R.id.tv_complete_register));
    assertEquals("true", PrefsHelper.getString("loginstate", ""));
  }
}
