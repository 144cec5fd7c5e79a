package com.obvalio.yiwandian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import stubserver.StubServer;

/** Shared steps of the tests: the stand-in server, and waiting as the app's threads answer. */
public final class AppTesting {
  private AppTesting() {
  }

  /** Also gives the JVM a default handler, so the app's crash handler hands crashes on instead of exiting. */
  public static void startServer() {
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
    StubServer.start();
  }

  /** Runs the main looper (and its clock) until the condition holds or ten seconds pass. */
  public static void waitFor(java.util.function.BooleanSupplier condition) {
    waitFor(condition, 10000);
  }

  /** Runs the main looper for the given real time, letting the app's threads answer. */
  public static void settle(long millis) {
    waitFor(() -> false, millis);
  }

  private static void waitFor(java.util.function.BooleanSupplier condition, long millis) {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /** The next activity that the given one starts, waiting for it. */
  public static Intent nextStarted(Activity activity) {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }
}
