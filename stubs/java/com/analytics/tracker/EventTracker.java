// Stand-in for the analytics tracker SDK (com.analytics.tracker.EventTracker): page resume/pause hooks.
// It records nothing and never throws.
package com.analytics.tracker;

import android.content.Context;

public final class EventTracker {

    private EventTracker() {
    }

    public static void onResume(final Context context) {
    }

    public static void onPause(final Context context) {
    }
}
