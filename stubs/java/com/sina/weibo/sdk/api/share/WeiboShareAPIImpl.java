// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): the share API object behind IWeiboShareAPI.
// Whether the Weibo client is installed comes from the system property stub.weibo.installed (default
// false), the API level it supports from stub.weibo.api (default 10351). A request sent while it is
// installed is answered the way the Weibo client answers: it comes back to the sending activity with
// a new intent carrying the result code from stub.weibo.result (default 0, success), and
// handleWeiboResponse there hands that result to the handler.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

final class WeiboShareAPIImpl implements IWeiboShareAPI {

    /** Intent extra carrying the result code of an answered request. */
    static final String EXTRA_RESULT = "stub.weibo.result";

    WeiboShareAPIImpl() {
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return Boolean.parseBoolean(System.getProperty("stub.weibo.installed", "false"));
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return isWeiboAppInstalled();
    }

    @Override
    public int getWeiboAppSupportAPI() {
        return Integer.parseInt(System.getProperty("stub.weibo.api", "10351"));
    }

    /** The stand-in client needs no registration. */
    @Override
    public void registerApp() {
    }

    @Override
    public boolean sendRequest(final Activity activity, final SendMultiMessageToWeiboRequest request) {
        // The request is never read: every request gets the same answer, set by stub.weibo.result.
        return answer(activity);
    }

    @Override
    public boolean sendRequest(final Activity activity, final SendMessageToWeiboRequest request) {
        return answer(activity);
    }

    @Override
    public boolean handleWeiboResponse(final Intent intent, final IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return false;
        }
        final BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_RESULT, 0);
        handler.onResponse(response);
        return true;
    }

    private boolean answer(final Activity activity) {
        if (!isWeiboAppSupportAPI()) {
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
