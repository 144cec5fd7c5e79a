/*
 * Checks, under Robolectric, which screen the splash screen hands off to: the guide on a first
 * run, and the main screen once the guide button has stored its flag. Each test builds an
 * activity, reads the intent it started through AppTesting.nextStarted, and passes that intent to
 * the next build so its extras carry over.
 */
package com.obvalio.yiwandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvalio.yiwandian.activity.GuideActivity;
import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.activity.WelcomeActivity;
import com.obvalio.yiwandian.activity.home.HomeActivity;
import com.obvalio.yiwandian.util.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
  @BeforeClass
  public static void server() {
    // Runs AppTesting.startServer once, before any activity in the class is built.
    AppTesting.startServer();
  }

  @Test
  public void firstRunGoesFromWelcomeThroughGuideToMain() {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    Intent guide = AppTesting.nextStarted(welcome);
    assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
    assertTrue(welcome.isFinishing());

    GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
    // This click stores "is_show_guide_view", and the later-run test uses the same click to reach
    // the other branch.
    guideActivity.findViewById(R.id.guide_button).performClick();
    Intent main = AppTesting.nextStarted(guideActivity);
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertTrue(PrefsHelper.getBoolean("is_show_guide_view"));

    MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    // With a plain intent the main screen opens on the tab tagged "壹万店", and its current local
    // activity must be a HomeActivity.
    assertEquals("壹万店", mainActivity.tabHost.getCurrentTabTag());
    assertTrue(mainActivity.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
  }

  @Test
  public void laterRunGoesFromWelcomeStraightToMain() {
    // Pressing the guide button on a bare GuideActivity records the flag without going through the
    // splash screen, so the next WelcomeActivity takes the later-run path.
    Robolectric.buildActivity(GuideActivity.class).setup().get().findViewById(R.id.guide_button).performClick();
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    Intent next = AppTesting.nextStarted(welcome);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
