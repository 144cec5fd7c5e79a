/*
 * Applies an SMS verification-code result, carried with a FindPasswordSmsCallback, to that
 * callback's recovery screen when run. Success saves the returned code and swaps the get-code
 * controls for a running countdown; failure shows a toast. The progress bar is hidden on every
 * path.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import java.util.HashMap;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

final class FindPasswordSmsResultTask implements Runnable {
    private final boolean success;
    private final Object data;
    final FindPasswordSmsCallback callback;

    FindPasswordSmsResultTask(
            FindPasswordSmsCallback callback, boolean success, Object data) {
        this.callback = callback;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            callback.activity.progressBar.setVisibility(View.GONE);
            Logger.logDebug("yiwandian", "获取短信验证码成功！");
            HashMap<String,Object> map = (HashMap)data;
            // data must be a HashMap with a non-null verify_code entry, or the cast or toString()
            // throws before the timer starts.
            callback.activity.sentVerifyCode = (map.get("verify_code")).toString();
            callback.activity.countdownTimer.start();
            callback.activity.countdownLayout.setVisibility(View.VISIBLE);
            callback.activity.getCodeLayout.setVisibility(View.GONE);
            callback.activity.resendCodeLayout.setVisibility(View.GONE);
            AppUtils.showToast(callback.activity, "短信验证码已发送，请注意查收");
        } else {
            // A non-empty data string is shown as the error; null or an empty string falls back to
            // the generic message.
            if (data != null && data.toString().length() > 0) {
                AppUtils.showToast(callback.activity, data.toString());
                callback.activity.progressBar.setVisibility(View.GONE);
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
                callback.activity.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
