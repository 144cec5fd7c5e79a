// Stand-in for the stats SDK (com.stats.event.EventTracker): custom events.
// It records nothing and never throws.
package com.stats.event;

import android.content.Context;

public final class EventTracker {

    private EventTracker() {
    }

    public static void track(final Context context, final String eventId) {
    }
}
