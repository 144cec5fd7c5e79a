/*
 * Drives MainActivity and its five tab buttons under Robolectric. It checks which tab and hosted
 * activity show at start and after each click. It also checks how the stored login state and a
 * "currentTab" extra pick the start tab, the background re-login from stored credentials, and the
 * exit confirmation on back. The tests read the activity's tabHost, tab buttons, red dot and local
 * activity manager directly. Side effects are checked through ShadowLog, ShadowDialog,
 * ShadowProcess and the ImageLoader memory cache.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.assort.AssortActivity;
import com.obvalio.yiwandian.activity.eventment.EventsActivity;
import com.obvalio.yiwandian.activity.home.HomeActivity;
import com.obvalio.yiwandian.activity.my.MyActivity;
import com.obvalio.yiwandian.activity.nearby.HotCitiesListActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The main screen: its tabs, the start tab, leaving the app, and the silent re-login. */
@RunWith(RobolectricTestRunner.class)
public class StartupMainTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  private static MainActivity main(Intent intent) {
    // A null intent makes Robolectric give the activity its default launch intent, which carries
    // no extras.
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  /**
   * Checks the tab tag and that the hosted activity is an instance of the expected class. It also
   * checks that, of the five buttons, only the given one is checked; each button must be Checkable
   * or the cast throws ClassCastException.
   */
  private static void assertTab(MainActivity main, String tag, Class<? extends Activity> activity, View button) {
    assertEquals(tag, main.tabHost.getCurrentTabTag());
    assertTrue(activity.isInstance(main.getLocalActivityManager().getCurrentActivity()));
    for (View b : new View[] {main.nearbyTab, main.homeTab, main.assortTab, main.activityTab, main.myTab}) {
      assertEquals(b == button, ((Checkable) b).isChecked());
    }
  }

  @Test
  public void eachTabButtonShowsItsTab() {
    MainActivity main = main(null);
    assertTab(main, "壹万店", HomeActivity.class, main.homeTab);
    // With no login state stored, myRedDot stays hidden.
    assertEquals(View.GONE, main.myRedDot.getVisibility());
    main.nearbyTab.performClick();
    assertTab(main, "附近", HotCitiesListActivity.class, main.nearbyTab);
    main.assortTab.performClick();
    assertTab(main, "分类", AssortActivity.class, main.assortTab);
    main.activityTab.performClick();
    assertTab(main, "活动", EventsActivity.class, main.activityTab);
    main.myTab.performClick();
    assertTab(main, "我", MyActivity.class, main.myTab);
    main.homeTab.performClick();
    assertTab(main, "壹万店", HomeActivity.class, main.homeTab);
  }

  @Test
  public void loginStateAndCurrentTabPickTheStartTab() {
    // A stored login state of "true" makes the screen open on the "我" tab with myRedDot shown.
    PrefsHelper.putString("loginstate", "true");
    MainActivity loggedIn = main(null);
    assertTab(loggedIn, "我", MyActivity.class, loggedIn.myTab);
    assertEquals(View.VISIBLE, loggedIn.myRedDot.getVisibility());

    // A currentTab extra of 1 overrides the login state and selects the home tab. The activity
    // then removes the extra, so its intent no longer carries it.
    MainActivity toHome = main(new Intent().putExtra("currentTab", 1));
    assertTab(toHome, "壹万店", HomeActivity.class, toHome.homeTab);
    assertFalse(toHome.getIntent().hasExtra("currentTab"));

    PrefsHelper.putString("loginstate", "false");
    // Index 4 selects the "我" tab even when logged out. With "false" stored the dot is hidden, so
    // the dot follows the login state rather than the tab.
    MainActivity toMe = main(new Intent().putExtra("currentTab", 4));
    assertTab(toMe, "我", MyActivity.class, toMe.myTab);
    assertEquals(View.GONE, toMe.myRedDot.getVisibility());
  }

  @Test
  public void storedLoginIsRenewedAgainstTheServer() {
    // Clears earlier log entries so the wait below can only be met by this launch.
    ShadowLog.clear();
    PrefsHelper.putString("loginstate", "true");
    PrefsHelper.putString("username", "13800000000");
    PrefsHelper.putString("password", "123456");
    main(null);
    // The renewal finishes asynchronously, so the test waits for the "yiwandian" entry. It then
    // checks that a PersonCenterHelper result line contains the success text.
    AppTesting.waitFor(() -> ShadowLog.getLogsForTag("yiwandian").stream().anyMatch(l -> l.msg.equals("进入了session更新会话")));
    assertTrue(ShadowLog.getLogsForTag("yiwandian").stream().anyMatch(l -> l.msg.equals("进入了session更新会话")));
    assertTrue(ShadowLog.getLogsForTag("PersonCenterHelper").stream()
        .anyMatch(l -> l.msg.startsWith("getLoginInfo result=") && l.msg.contains("登录成功")));
  }

  private static Dialog pressBack(MainActivity main) {
    // Sends a full press, key down then key up, as a device delivers back; the exit dialog must
    // then be showing with its tip text.
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("您确定要退出应用吗？", ((TextView) dialog.findViewById(R.id.tv_tip_text)).getText().toString());
    return dialog;
  }

  @Test
  public void backAsksBeforeLeavingTheApp() {
    MainActivity main = main(null);
    // Waits until an image is in the memory cache, so the later emptiness checks show that only
    // confirming the exit clears it.
    AppTesting.waitFor(() -> !ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
    Dialog dialog = pressBack(main);
    dialog.findViewById(R.id.tv_cancel).performClick();
    assertFalse(dialog.isShowing());
    assertFalse(main.isFinishing());
    // ShadowProcess records a kill instead of ending the JVM, so the test can check that
    // cancelling did not kill the process.
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    assertFalse(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());

    dialog = pressBack(main);
    dialog.findViewById(R.id.tv_confirm).performClick();
    assertTrue(main.isFinishing());
    // Confirming finishes the activity, kills the process and empties the image memory cache, and
    // all three are checked on the same activity.
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
  }
}
