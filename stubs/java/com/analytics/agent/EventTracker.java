// Stand-in for the analytics agent SDK (com.analytics.agent.EventTracker): page start/end and event hooks.
// It records nothing and never throws.
package com.analytics.agent;

import android.content.Context;

public final class EventTracker {

    private EventTracker() {
    }

    public static void onPageStart(final Context context) {
    }

    public static void onPageEnd(final Context context) {
    }

    public static void onEvent(final Context context, final String eventId) {
    }

    public static void trackEvent(final Context context, final String eventId) {
    }

    public static void logEvent(final Context context, final String eventId) {
    }
}
