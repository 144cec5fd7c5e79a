package com.obvalio.yiwandian;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets MainActivity's TabHost run as on Android, each tab an activity started through the
 * LocalActivityManager (robolectric.properties names these shadows). Robolectric's own TabHost,
 * TabSpec and TabActivity shadows keep tabs in lists of their own and start nothing.
 */
public final class HostShadows {
  /**
   * Holds only the nested shadows and is never instantiated.
   */
  private HostShadows() {
  }

  /** SDK 35 first asks the package manager whether an activity is an SDK-sandbox one; none of the app's is. */
  @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
  public static class SdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
      // Always false, so every start takes the ordinary activity path.
      return false;
    }
  }

  /** The TabHost of the activity's layout, set up by TabActivity.onContentChanged. */
  @Implements(android.app.TabActivity.class)
  public static class TabActivity extends ShadowTabActivity {
    @RealObject
    private android.app.TabActivity activity;

    @Implementation
    @Override
    protected TabHost getTabHost() {
      // Returns the TabHost the real TabActivity stored in mTabHost. MainActivity's tab clicks
      // then switch the real LocalActivityManager pages instead of a shadow-side list.
      return ReflectionHelpers.getField(activity, "mTabHost");
    }
  }

  /** A tab's activity has the parent that the LocalActivityManager attached, as on Android. */
  @Implements(android.app.Activity.class)
  public static class Activity extends ShadowActivity {
    @RealObject
    private android.app.Activity activity;

    @Implementation
    @Override
    protected android.app.Activity getParent() {
      // Reads mParent, the field LocalActivityManager sets when it attaches a tab's activity. A
      // tab's startActivityForResult then goes through its parent, as on a device.
      return ReflectionHelpers.getField(activity, "mParent");
    }
  }

  /** The real TabHost. */
  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {
  }

  /** The real TabSpec. */
  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {
  }
}
