// Stand-in for the obfuscated WeChat open SDK (com.tencent.mm.sdk.openapi.*): the API object.
// Whether WeChat is installed comes from the system property stub.wechat.installed (default false).
// A request sent while it is installed is answered the way the WeChat client answers: it starts the
// app's <package>.wxapi.WXEntryActivity with the result code from stub.wechat.result (default 0,
// success), and a(Intent, f) there hands that result to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class e {

    /** Intent extra carrying the result code of an answered request. */
    static final String EXTRA_RESULT = "stub.wechat.result";

    private final Context context;

    e(final Context context) {
        // the answer may come after the sending activity has finished
        this.context = context.getApplicationContext();
    }

    /** Whether the WeChat client is installed. */
    public boolean a() {
        return Boolean.parseBoolean(System.getProperty("stub.wechat.installed", "false"));
    }

    /** Registers the app id with the client; the stand-in client needs no registration. */
    public void a(final String appId) {
    }

    /** Sends the request to the client; false when it is not installed. */
    public boolean a(final j request) {
        if (!a()) {
            return false;
        }
        final Intent answer = new Intent();
        answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_RESULT, Integer.parseInt(System.getProperty("stub.wechat.result", "0")));
        new Handler(Looper.getMainLooper()).post(new StartAnswer(context, answer));
        return true;
    }

    /** Hands the client's answer carried by intent to handler; false when the intent carries none. */
    public boolean a(final Intent intent, final f handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return false;
        }
        final b response = new b();
        response.a = intent.getIntExtra(EXTRA_RESULT, 0);
        handler.a(response);
        return true;
    }

    /** Starts the answer on the main thread, as the client would. */
    private static final class StartAnswer implements Runnable {
        private final Context context;
        private final Intent answer;

        StartAnswer(final Context context, final Intent answer) {
            this.context = context;
            this.answer = answer;
        }

        @Override
        public void run() {
            context.startActivity(answer);
        }
    }
}
