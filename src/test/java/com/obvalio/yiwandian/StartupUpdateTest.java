/*
 * Covers the splash screen's update check against the version StubServer serves.
 * StubServer.setVersion picks the outcome: 2,0 gives an optional update, 2,1 a forced one, and
 * -1,0 no dialog. resetVersion after each test restores the default. The dialog is read through
 * ShadowDialog. Refusing an optional update, a failed download and a check with no offer all lead
 * on to the guide. Refusing a forced update instead finishes the splash screen and kills the
 * process.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.obvalio.yiwandian.activity.GuideActivity;
import com.obvalio.yiwandian.activity.WelcomeActivity;
import com.obvalio.yiwandian.download.DownloadPath;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import stubserver.StubServer;

/** The update check of the splash screen, against the version the stand-in server serves. */
@RunWith(RobolectricTestRunner.class)
public class StartupUpdateTest {
  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  @After
  public void seedVersion() {
    StubServer.resetVersion();
  }

  /**
   * Waits for the dialog, since the check answers asynchronously. It then checks the tip text and
   * both button labels; the cancel label differs between the optional and the forced case.
   */
  private static Dialog updateDialog(String confirm, String cancel) {
    AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("修复了一些问题", text(dialog, R.id.tv_tip_text));
    assertEquals(confirm, text(dialog, R.id.tv_confirm));
    assertEquals(cancel, text(dialog, R.id.tv_cancel));
    return dialog;
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  /**
   * A fresh run has not seen the guide, so after the splash screen the next started activity is
   * GuideActivity and the splash screen is finishing.
   */
  private static void goesOnToGuide(WelcomeActivity welcome) {
    assertEquals(GuideActivity.class.getName(), AppTesting.nextStarted(welcome).getComponent().getClassName());
    assertTrue(welcome.isFinishing());
  }

  @Test
  public void optionalUpdateCanWait() {
    StubServer.setVersion(2, 0);
    // addressesAsked records the URIs the app requests while the block runs, and the first must be
    // the update-info file fetched over https.
    List<URI> asked = AppTesting.addressesAsked(() -> {
      WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
      updateDialog("立即升级", "以后再说").findViewById(R.id.tv_cancel).performClick();
      goesOnToGuide(welcome);
    });
    assertEquals(URI.create("https://updates.example/APP-SETUP/update.txt"), asked.get(0));
  }

  @Test
  public void downloadedPackageFailsTheSignatureCheckAndTheAppGoesOn() {
    StubServer.setVersion(2, 0);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    TextView progress = welcome.findViewById(R.id.load_progress);
    List<String> shown = new ArrayList<>();
    // Records every text the progress view takes, because only the final failure text remains once
    // the wait ends.
    progress.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        shown.add(s.toString());
      }
    });
    updateDialog("立即升级", "以后再说").findViewById(R.id.tv_confirm).performClick();

    AppTesting.waitFor(() -> "新版本下载失败".equals(progress.getText().toString()));
    assertEquals("新版本下载失败", progress.getText().toString());
    // The pattern accepts 1 to 99 percent only: 42 matches [1-9][0-9], while 0 and 100 do not. So
    // at least one mid-transfer update must have been shown, and the recorded list is the failure
    // message.
    assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("正在下载\\.\\.\\.([1-9]|[1-9][0-9])%")));
    // After the failure, no package file remains in DownloadPath.downloadPath.
    assertFalse(new File(DownloadPath.downloadPath, "yiwandian.apk").exists());
    goesOnToGuide(welcome);
  }

  @Test
  public void packageSentWithoutALengthFailsAndTheAppGoesOn() {
    StubServer.setVersion(2, 0);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // Set only for this test. The finally block clears it so later tests in the same JVM get the
    // default even if an assertion here fails.
    System.setProperty("stub.chunked", "true");
    try {
      WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
      TextView progress = welcome.findViewById(R.id.load_progress);
      updateDialog("立即升级", "以后再说").findViewById(R.id.tv_confirm).performClick();
      AppTesting.waitFor(() -> "新版本下载失败".equals(progress.getText().toString()));
      assertEquals("新版本下载失败", progress.getText().toString());
      goesOnToGuide(welcome);
    } finally {
      System.clearProperty("stub.chunked");
    }
  }

  @Test
  public void forcedUpdateRefusedEndsTheApp() {
    // A second value of 1 makes the update forced, so the cancel button becomes the exit choice.
    StubServer.setVersion(2, 1);
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    updateDialog("立即升级", "退出应用").findViewById(R.id.tv_cancel).performClick();
    assertTrue(welcome.isFinishing());
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    // Waits 1500 ms so that any activity start the splash screen would still make has been
    // recorded before checking that none happened.
    AppTesting.settle(1500);
    assertNull(shadowOf(welcome).getNextStartedActivity());
  }

  @Test
  public void unreachableUpdateServerGoesOn() {
    // Version -1 gives no update offer, so no dialog appears and the splash screen goes straight
    // to the guide.
    StubServer.setVersion(-1, 0);
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    goesOnToGuide(welcome);
    assertNull(ShadowDialog.getLatestDialog());
  }
}
