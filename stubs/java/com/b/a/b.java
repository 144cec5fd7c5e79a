// Stand-in for the obfuscated analytics SDK (com.b.a.b): page pause/resume, app exit and custom events.
// It records nothing and never throws, so the callers' own flow is never disturbed.
package com.b.a;

import android.content.Context;

public final class b {

    private b() {
    }

    /** A page is paused (called from onPause). */
    public static void a(final Context context) {
    }

    /** A page is resumed (called from onResume). */
    public static void b(final Context context) {
    }

    /** The app is about to exit. */
    public static void c(final Context context) {
    }

    /** A custom event, e.g. "PERSON_CENTER_LOGIN_SUCCESS". */
    public static void a(final Context context, final String eventId) {
    }
}
