// Stand-in for the analytics event SDK (com.analytics.event.EventTracker): custom events.
// It records nothing and never throws.
package com.analytics.event;

import android.content.Context;

public final class EventTracker {

    private EventTracker() {
    }

    public static void track(final Context context, final String eventId) {
    }
}
