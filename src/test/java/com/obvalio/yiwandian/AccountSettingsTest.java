/*
 * Drives the settings screen under Robolectric. Each test opens MainActivity, taps the 我 tab,
 * follows the click that starts SetActivity and builds that activity from the captured intent. It
 * then clicks rows and checks the toasts, dialogs, started intents and preferences that result.
 * StubServer starts once per class, and its version answer is reset after every test, so a
 * setVersion call cannot leak into the next test. Login state must be written to PrefsHelper
 * before openSettings, because that helper reads it to pick which settings button exists.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvalio.yiwandian.activity.DownloadAPK;
import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.my.AboutActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.activity.my.SetActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings screen, opened from the 我 tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
  /**
   * Static, so the server starts once for every test in this class rather than before each one.
   */
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @After
  public void seedVersion() {
    StubServer.resetVersion();
  }

  private static SetActivity openSettings() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.main_tab_my).performClick();
    // The tab content runs inside the LocalActivityManager rather than as a started activity, so
    // MyActivity is read from there.
    MyActivity my = (MyActivity) main.getLocalActivityManager().getCurrentActivity();
    // Only the exact string "true" counts as logged in; an empty or any other value clicks the
    // logged-out button tv_set1.
    boolean loggedIn = "true".equals(PrefsHelper.getString("loginstate", ""));
    my.findViewById(loggedIn ? R.id.tv_set : R.id.tv_set1).performClick();
    // Robolectric only records the intent, so SetActivity is built by hand from the intent
    // MyActivity tried to start.
    return Robolectric.buildActivity(SetActivity.class, AppTesting.nextStarted(my)).setup().get();
  }

  private static String click(SetActivity set, int id) {
    // Clearing first stops a toast left by an earlier step from ending the wait at once. If no
    // toast comes within ten seconds, null is returned and the caller's assert fails.
    ShadowToast.reset();
    set.findViewById(id).performClick();
    AppTesting.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  /** Clicks a button of the latest dialog (DialogFactory's exitdialog). */
  private static void dialogButton(int id) {
    // Takes whichever dialog was shown last, so the click that opens the dialog must come right
    // before this call.
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(id).performClick();
  }

  @Test
  public void loggedInSettingsShowTheVersionAboutCacheHotlineAndLogOut() {
    // Set before openSettings so the logged-in button is clicked and the logged-in rows are shown.
    PrefsHelper.putString("username", "13800000000");
    PrefsHelper.putString("password", "123456");
    PrefsHelper.putString("loginstate", "true");
    SetActivity set = openSettings();
    assertEquals("1.0", ((TextView) set.findViewById(R.id.tv_version_code)).getText().toString());
    // With the version answer reset, the server reports nothing newer, so the check ends in the
    // up-to-date toast.
    assertEquals("当前已是最新版本", click(set, R.id.ll_test_update));

    set.findViewById(R.id.ll_about).performClick();
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, AppTesting.nextStarted(set)).setup().get();
    assertEquals("当前版本:Android V1.0",
        ((TextView) about.findViewById(R.id.tv_current_version_code)).getText().toString());

    File diskCache = ImageLoader.getInstance().getDiskCache().getDirectory();
    // The disk cache fills from images loaded in the background, so the test waits for at least
    // one file before clearing gives a visible drop to zero.
    AppTesting.waitFor(() -> diskCache.list().length > 0);
    assertTrue(diskCache.list().length > 0);
    assertEquals("√清除图片缓存成功!", click(set, R.id.ll_clear_cache_img));
    assertEquals(0, diskCache.list().length);

    set.findViewById(R.id.ll_customer_hot_line).performClick();
    Intent dial = AppTesting.nextStarted(set);
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The dial intent's data is "tel:" joined to exactly the number shown on screen.
    assertEquals("tel:" + ((TextView) set.findViewById(R.id.tv_hot_line_num)).getText(), dial.getDataString());

    set.findViewById(R.id.tv_exit_login).performClick();
    // Confirming logout writes loginstate "false", restarts MainActivity and finishes the settings
    // screen.
    dialogButton(R.id.tv_confirm);
    assertEquals("false", PrefsHelper.getString("loginstate", ""));
    assertEquals(MainActivity.class.getName(), AppTesting.nextStarted(set).getComponent().getClassName());
    assertTrue(set.isFinishing());
  }

  @Test
  public void aNewerVersionOffersTheDownloadAndAFailedCheckSaysSo() {
    // The first argument makes the server report a version above the app's 1.0; a second argument
    // of 0 gives the dialog an ordinary cancel button instead of a forced exit.
    StubServer.setVersion(2, 0);
    SetActivity set = openSettings();
    // The wait sits inside the step so the request is made while the recording proxy selector is
    // still installed.
    List<URI> asked = AppTesting.addressesAsked(() -> {
      set.findViewById(R.id.ll_test_update).performClick();
      AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    });
    // The recorded list is the failure message, so a miss shows every address that was asked.
    assertTrue(asked.toString(), asked.contains(URI.create("https://static.vendor.example/APP-SETUP/update.txt")));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.tv_tip_text)).getText().toString());
    // Confirming starts the DownloadAPK service with the download address as an extra and
    // dismisses the dialog.
    dialogButton(R.id.tv_confirm);
    Intent download = shadowOf(set).getNextStartedService();
    assertEquals(DownloadAPK.class.getName(), download.getComponent().getClassName());
    assertEquals("http://updates.example/APP-SETUP/yiwandian.apk", download.getStringExtra("downLoad_url"));
    assertFalse(dialog.isShowing());

    // With this version answer the check fails, and the screen reports that failure as a toast
    // instead of showing a dialog.
    StubServer.setVersion(-1, 0);
    assertEquals("检测最新版本失败", click(set, R.id.ll_test_update));
  }

  @Test
  public void aForcedUpdateRefusedExitsTheApp() {
    StubServer.setVersion(2, 1);
    SetActivity set = openSettings();
    // Clears earlier dialogs so the wait below ends only when the update dialog itself appears.
    ShadowDialog.reset();
    set.findViewById(R.id.ll_test_update).performClick();
    AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    // A second argument of 1 turns the dialog's cancel button into an exit, and choosing it
    // finishes the activity.
    assertEquals("退出应用", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)).getText().toString());
    dialogButton(R.id.tv_cancel);
    assertTrue(set.isFinishing());
  }

  @Test
  public void loggedOutSettingsOfferToExitTheApp() {
    // No login preferences are written, so the logged-out layout hides the account block and
    // relabels the exit button.
    SetActivity set = openSettings();
    assertEquals(View.GONE, set.findViewById(R.id.ll_item2).getVisibility());
    assertEquals("退出应用", ((TextView) set.findViewById(R.id.tv_exit_login)).getText().toString());
    set.findViewById(R.id.tv_exit_login).performClick();
    dialogButton(R.id.tv_confirm);
    assertTrue(set.isFinishing());
  }
}
