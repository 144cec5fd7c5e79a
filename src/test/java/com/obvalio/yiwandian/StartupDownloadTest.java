/*
 * Exercises the update download service DownloadAPK, started either by the settings screen's
 * update check or directly with a download intent. Before each test, storage is set to mounted and
 * the notification shadow is captured. After each test, the served version is reset so the next
 * test starts from the default. A running download shows notification 123456. Completion shows
 * 234567, a toast and an install intent. A failure shows a toast and leaves no progress
 * notification.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.obvalio.yiwandian.activity.DownloadAPK;
import com.obvalio.yiwandian.activity.my.SetActivity;
import com.obvalio.yiwandian.download.DownloadPath;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The update package downloaded in the background service DownloadAPK, as the settings screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartupDownloadTest {
  private ShadowNotificationManager notifications;

  @BeforeClass
  public static void server() {
    AppTesting.startServer();
  }

  /** A device with mounted storage (Robolectric's default has none). */
  @Before
  public void storage() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // The shadow is taken from this test's application, so the notification checks below see what
    // this test's service posted.
    notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE));
  }

  @After
  public void seedVersion() {
    StubServer.resetVersion();
  }

  /**
   * Builds the intent the service reads: the package address goes in the "downLoad_url" extra, the
   * same key the settings screen's intent carries.
   */
  private static Intent download(String url) {
    return new Intent(RuntimeEnvironment.getApplication(), DownloadAPK.class).putExtra("downLoad_url", url);
  }

  @Test
  public void settingsUpdateDownloadsOnePackageAtATime() throws InterruptedException {
    // Serving version 2 with a second value of 0 makes the check offer an update, so the dialog
    // appears and its confirm button starts the service.
    StubServer.setVersion(2, 0);
    SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
    settings.findViewById(R.id.ll_test_update).performClick();
    AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_confirm).performClick();
    Intent start = shadowOf(settings).getNextStartedService();
    assertEquals("http://updates.example/APP-SETUP/yiwandian.apk", start.getStringExtra("downLoad_url"));

    // Start id 1 begins the download. A second start (id 2) with the same intent while it runs
    // must only raise the toast checked below.
    ServiceController<DownloadAPK> service = Robolectric.buildService(DownloadAPK.class, start).create().startCommand(0, 1);
    service.withIntent(start).startCommand(0, 2);
    assertEquals("更新包正在下载", ShadowToast.getTextOfLatestToast());
    // Polls up to 100 times at 50 ms each, about five seconds, for the progress notification
    // 123456 to be posted.
    for (int i = 0; i < 100 && notifications.getNotification(123456) == null; i++) {
      Thread.sleep(50);
    }
    assertNotNull(notifications.getNotification(123456));

    AppTesting.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    // On completion the progress notification is cancelled and 234567 is posted. The file must
    // exceed 1,000,000 bytes, so a truncated body fails the check.
    assertNull(notifications.getNotification(123456));
    assertNotNull(notifications.getNotification(234567));
    assertTrue(new File(DownloadPath.downloadPath, "yiwandian.apk").length() > 1000000);
    // The finished download starts an ACTION_VIEW activity from the application context to open
    // the package.
    Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
  }

  @Test
  public void failedDownloadsSayWhyAndFreeTheService() {
    // An empty address fails before any transfer and gives the connection-failure toast.
    ServiceController<DownloadAPK> service = Robolectric.buildService(DownloadAPK.class, download("")).create().startCommand(0, 1);
    AppTesting.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("服务器连接失败，请稍后再试！", ShadowToast.getTextOfLatestToast());

    // The same service accepts a new start after the failure. A missing file gives the exception
    // toast and leaves no progress notification behind.
    service.withIntent(download("http://updates.example/APP-SETUP/missing.txt")).startCommand(0, 2);
    AppTesting.waitFor(() -> "发生异常，下载失败！".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("发生异常，下载失败！", ShadowToast.getTextOfLatestToast());
    assertNull(notifications.getNotification(123456));
  }
}
