/*
 * Runs the app from WelcomeActivity as a user would and saves a PNG of each screen it reaches
 * under target/screens. Native graphics mode makes view.draw produce real pixels. Each started
 * activity is built from the intent the previous one sent, so the path follows the app's own
 * navigation. After the welcome screen, and the guide screen if the app starts it, every main tab
 * is clicked in turn and captured once its content has had time to load.
 */
package com.obvalio.yiwandian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvalio.yiwandian.activity.GuideActivity;
import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the launcher activity against the stand-in server and follows it
 * as a user would, writing a PNG of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws IOException {
    AppTesting.startServer();
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    screen(welcome, "1-welcome");
    Intent next = AppTesting.nextStarted(welcome);
    // The welcome screen starts either the guide or MainActivity directly; only the guide path
    // needs its button clicked to move on.
    if (next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
      GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
      screen(guide, "2-guide");
      guide.findViewById(R.id.guide_button).performClick();
      next = AppTesting.nextStarted(guide);
    }
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    int[] tabs = {R.id.main_tab_nearby, R.id.main_tab_home, R.id.main_tab_assort, R.id.main_tab_activity, R.id.main_tab_my};
    for (int i = 0; i < tabs.length; i++) {
      main.findViewById(tabs[i]).performClick();
      // Gives each tab 1.5 seconds of real time so network answers arrive before the capture.
      AppTesting.settle(1500);
      // File names carry the tab index and the tab tag, so the five captures sort in click order.
      screen(main, "3-main-tab" + i + "-" + main.tabHost.getCurrentTabTag());
    }
  }

  private static void screen(Activity activity, String name) throws IOException {
    View view = activity.getWindow().getDecorView();
    // Width and height are raised to at least 1 because Bitmap.createBitmap rejects zero sizes,
    // which a view that was never laid out would have.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    File dir = new File("target/screens");
    dir.mkdirs();
    // Try-with-resources closes the file even when compress throws.
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
