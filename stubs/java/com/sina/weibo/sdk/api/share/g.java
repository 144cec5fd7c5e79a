// Stand-in for the obfuscated Weibo SDK (com.sina.weibo.sdk.*): the share API object.
// Whether the Weibo client is installed comes from the system property stub.weibo.installed (default
// false), the API level it supports from stub.weibo.api (default 10351). A request sent while it is
// installed is answered the way the Weibo client answers: it comes back to the sending activity with
// a new intent carrying the result code from stub.weibo.result (default 0, success), and a(Intent, f)
// there hands that result to the handler.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class g {

    /** Intent extra carrying the result code of an answered request. */
    static final String EXTRA_RESULT = "stub.weibo.result";

    g() {
    }

    /** Whether the Weibo client is installed. */
    public boolean a() {
        return Boolean.parseBoolean(System.getProperty("stub.weibo.installed", "false"));
    }

    /** Whether the installed client supports sharing from apps. */
    public boolean b() {
        return a();
    }

    /** The share API level the installed client supports. */
    public int c() {
        return Integer.parseInt(System.getProperty("stub.weibo.api", "10351"));
    }

    /** Registers the app with the client; the stand-in client needs no registration. */
    public void d() {
    }

    /** Sends a multi-message request; false when the client is not installed. */
    public boolean a(final Activity activity, final j request) {
        return answer(activity);
    }

    /** Sends a single-message request; false when the client is not installed. */
    public boolean a(final Activity activity, final h request) {
        return answer(activity);
    }

    /** Hands the client's answer carried by intent to handler; false when the intent carries none. */
    public boolean a(final Intent intent, final f handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return false;
        }
        final c response = new c();
        response.b = intent.getIntExtra(EXTRA_RESULT, 0);
        handler.a(response);
        return true;
    }

    private boolean answer(final Activity activity) {
        if (!b()) {
            return false;
        }
        final Intent answer = new Intent(activity, activity.getClass());
        answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        answer.putExtra(EXTRA_RESULT, Integer.parseInt(System.getProperty("stub.weibo.result", "0")));
        new Handler(Looper.getMainLooper()).post(new StartAnswer(activity, answer));
        return true;
    }

    /** Comes back to the activity on the main thread, as the client would. */
    private static final class StartAnswer implements Runnable {
        private final Activity activity;
        private final Intent answer;

        StartAnswer(final Activity activity, final Intent answer) {
            this.activity = activity;
            this.answer = answer;
        }

        @Override
        public void run() {
            activity.startActivity(answer);
        }
    }
}
