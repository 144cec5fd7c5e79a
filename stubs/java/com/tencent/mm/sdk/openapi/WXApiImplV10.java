// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.*): the API object behind IWXAPI.
// Whether WeChat is installed comes from the system property stub.wechat.installed (default false).
// A request sent while it is installed is answered the way the WeChat client answers: it starts the
// app's <package>.wxapi.WXEntryActivity with the result code from stub.wechat.result (default 0,
// success), and handleIntent there hands that result to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

final class WXApiImplV10 implements IWXAPI {

    /** Intent extra carrying the result code of an answered request. */
    static final String EXTRA_RESULT = "stub.wechat.result";

    private final Context context;

    WXApiImplV10(final Context context) {
        // the answer may come after the sending activity has finished
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isWXAppInstalled() {
        return Boolean.parseBoolean(System.getProperty("stub.wechat.installed", "false"));
    }

    /** The stand-in client needs no registration. */
    @Override
    public void registerApp(final String appId) {
    }

    @Override
    public boolean sendReq(final SendMessageToWX.Req req) {
        // req is never read: every request gets the same answer, set by stub.wechat.result.
        if (!isWXAppInstalled()) {
            return false;
        }
        final Intent answer = new Intent();
        answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_RESULT, Integer.parseInt(System.getProperty("stub.wechat.result", "0")));
        new Handler(Looper.getMainLooper()).post(new StartAnswer(context, answer));
        return true;
    }

    @Override
    public boolean handleIntent(final Intent intent, final IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return false;
        }
        final BaseResp response = new BaseResp();
        response.errCode = intent.getIntExtra(EXTRA_RESULT, 0);
        handler.onResp(response);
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
