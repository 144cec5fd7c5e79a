/*
 * Robolectric tests that log in through LoginActivity against the server that
 * AppTesting.startServer starts once for the class. type fills the user name and password fields,
 * and clickLogin presses the login button and returns the toast it brings. The tests cover a login
 * opened from the 我 tab of MainActivity, the checks that keep the user on the screen, and the
 * remembered-password box. Results are read from the PrefsHelper keys username, password and
 * loginstate.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in from the 我 tab (LoginActivity, mobileuser/login) and remember the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  private static void type(LoginActivity login, String user, String password) {
    ((EditText) login.findViewById(R.id.et_lgusername)).setText(user);
    ((EditText) login.findViewById(R.id.et_lgpsw)).setText(password);
  }

  private static String clickLogin(LoginActivity login) {
    // Clearing the toasts first means the wait below can only end on the toast caused by this
    // click, not on one left from an earlier click.
    ShadowToast.reset();
    login.findViewById(R.id.tv_login).performClick();
    // The login answer comes back asynchronously from the server, so the toast is awaited. Checks
    // that fail without a request also end the wait, because they raise a toast too.
    AppTesting.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void logInFromTheMyTabStoresTheAccountAndTheTabShowsIt() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    main.get().findViewById(R.id.main_tab_my).performClick();
    // MyActivity runs inside MainActivity's LocalActivityManager, so after the tab click it is the
    // current activity there.
    MyActivity my = (MyActivity) main.get().getLocalActivityManager().getCurrentActivity();
    my.findViewById(R.id.tv_longin_immediately).performClick();
    // LoginActivity is built from the intent that MyActivity actually started, so the screen runs
    // with whatever extras the tab put into it.
    Intent intent = AppTesting.nextStarted(my);

    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    type(login, "13800000000", "123456");
    assertEquals("登录成功！", clickLogin(login));
    assertTrue(login.isFinishing());
    // A successful login finishes the screen with result code 1 for the activity that opened it.
    assertEquals(1, shadowOf(login).getResultCode());
    assertEquals("13800000000", PrefsHelper.getString("username", ""));
    assertEquals("123456", PrefsHelper.getString("password", ""));
    assertEquals("true", PrefsHelper.getString("loginstate", ""));

    // Pausing and resuming MainActivity makes the hosted tab show the stored login. The name 小万 is
    // the one the server returns for this account, so it is awaited rather than read at once.
    main.pause().resume();
    AppTesting.waitFor(() -> "小万".equals(((TextView) my.findViewById(R.id.tv_username)).getText().toString()));
    assertEquals(View.VISIBLE, my.findViewById(R.id.rl_after_login).getVisibility());
    assertEquals("小万", ((TextView) my.findViewById(R.id.tv_username)).getText().toString());
  }

  @Test
  public void emptyFieldsWrongPasswordAndNoNetworkKeepTheUserOnTheScreen() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // A lone space gets the empty-name toast, so blank input counts as no user name.
    type(login, " ", "123456");
    assertEquals("请输入用户名！", clickLogin(login));
    type(login, "13800000000", "");
    assertEquals("请输入密码！", clickLogin(login));
    type(login, "13800000000", "000000");
    assertEquals("密码错误", clickLogin(login));
    assertFalse(login.isFinishing());
    // After a failed request the progress bar is hidden again and the button can be clicked again;
    // loginstate stays unset.
    assertEquals(View.GONE, login.findViewById(R.id.pb_skip_progress).getVisibility());
    assertTrue(login.findViewById(R.id.tv_login).isClickable());
    assertEquals("", PrefsHelper.getString("loginstate", ""));

    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Removing the active network makes login, register and find password each show the
    // no_had_network toast and start nothing.
    shadowOf(cm).setActiveNetworkInfo(null);
    type(login, "13800000000", "123456");
    String noNetwork = login.getString(R.string.no_had_network);
    assertEquals(noNetwork, clickLogin(login));
    for (int id : new int[] {R.id.Base_TextView_right, R.id.tv_find_password}) {
      ShadowToast.reset();
      login.findViewById(id).performClick();
      assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
    }
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(login.isFinishing());
  }

  @Test
  public void aRememberedPasswordIsFilledInAfterLoggingOut() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // The row toggles the checkbox, so the click has to land on the row, not on the box.
    login.findViewById(R.id.ll_isornot_rem_psw).performClick();
    assertTrue(((CheckBox) login.findViewById(R.id.cb_isornot_rem_psw)).isChecked());
    type(login, "13800000000", "123456");
    clickLogin(login);
    // Setting the stored state to logged out makes the next LoginActivity show the fields filled
    // from the remembered username and password.
    PrefsHelper.putString("loginstate", "false");

    LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertEquals("13800000000", ((EditText) again.findViewById(R.id.et_lgusername)).getText().toString());
    assertEquals("123456", ((EditText) again.findViewById(R.id.et_lgpsw)).getText().toString());
    assertTrue(((CheckBox) again.findViewById(R.id.cb_isornot_rem_psw)).isChecked());

    // No login happens after this untick, yet the third screen opens with an empty password, so
    // the choice is stored when the box is toggled.
    again.findViewById(R.id.ll_isornot_rem_psw).performClick();
    LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertEquals("", ((EditText) third.findViewById(R.id.et_lgpsw)).getText().toString());
  }
}
