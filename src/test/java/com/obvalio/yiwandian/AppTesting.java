package com.obvalio.yiwandian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/** Shared steps of the tests: the stand-in server, and waiting as the app's threads answer. */
public final class AppTesting {
  private AppTesting() {
  }

  /** Also gives the JVM a default handler, so the app's crash handler hands crashes on instead of exiting. */
  public static void startServer() {
    // Set only when none exists, so a handler already installed is kept. The setting is JVM-wide
    // and outlasts this test class.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
    StubServer.start();
  }

  /** The device online (Wi-Fi connected) or with no network, as AppUtils.isNetworkAvailable() sees it. */
  public static void network(boolean on) {
    ConnectivityManager manager =
        (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network is what reads as offline. Wi-Fi CONNECTED reads as online.
    shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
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
    // The deadline is wall-clock time. The app's worker threads answer in real time, while idleFor
    // only moves the looper's own clock.
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      // Each round moves the main looper's clock 100 ms and runs whatever falls due. Delays posted
      // to the main thread therefore pass faster than real time: settle(1500) makes at most about
      // 75 rounds of 20 ms sleep, or up to 7.5 s of looper time.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // Restores the interrupt flag; the loop still runs on to its deadline.
        Thread.currentThread().interrupt();
      }
    }
  }

  /** The next activity that the given one starts, waiting for it. */
  public static Intent nextStarted(Activity activity) {
    Intent[] next = new Intent[1];
    // The one-element array lets the lambda keep the intent it polled, since each poll takes the
    // intent off Robolectric's queue.
    waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    // Null if nothing was started within ten seconds.
    return next[0];
  }

  /** The addresses the app connects to while the step runs, as the JDK asks the proxy selector for each. */
  public static List<URI> addressesAsked(Runnable step) {
    // Copy-on-write, because the app's worker threads add addresses while the step runs.
    List<URI> asked = new CopyOnWriteArrayList<>();
    ProxySelector proxies = ProxySelector.getDefault();
    // The process-wide default. Only connections that consult the default selector are recorded.
    ProxySelector.setDefault(new ProxySelector() {
      @Override
      public List<Proxy> select(URI uri) {
        asked.add(uri);
        // NO_PROXY keeps every connection direct, as without the selector.
        return List.of(Proxy.NO_PROXY);
      }

      @Override
      public void connectFailed(URI uri, SocketAddress address, IOException e) {
      }
    });
    try {
      step.run();
    } finally {
      // Restored even when the step throws, so later tests see the earlier selector.
      ProxySelector.setDefault(proxies);
    }
    return asked;
  }
}
