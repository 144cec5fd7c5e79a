/*
 * Handles the outcome of a code resend. Success overwrites the stored activepassword with the new
 * verify_code, so only the latest code matches, and swaps the resend area for a running countdown.
 * Failure re-enables the resend area and hides the progress bar. A generic toast appears only when
 * no message came back.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import java.util.HashMap;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

final class SecondStepResendResultRunnable implements Runnable {
    final SecondStepResendCallback callback;
    private final boolean success;
    private final Object result;
    
    SecondStepResendResultRunnable(SecondStepResendCallback callback, boolean success, Object result) {
        this.callback = callback;
        this.success = success;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        if (success) {
            Logger.logDebug("yiwandian", "重新获登录密码成功！");
            // On success the result must be a HashMap; any other type throws ClassCastException
            // here.
            PrefsHelper.putString("activepassword", (String)((HashMap<String, Object>) result).get("verify_code"));
            AppUtils.showToast(callback.activity, "登录密码已发送，请注意查收！");
            
            // SmsCountDownTimer.onFinish later hides the countdown and shows the resend area
            // again.
            callback.activity.countdownTimer.start();
            callback.activity.countdownLayout.setVisibility(View.VISIBLE);
            callback.activity.resendLayout.setVisibility(View.GONE);
            callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
        } else if (result != null && result.toString().length() > 0) {
                callback.activity.resendLayout.setClickable(true);
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
                callback.activity.resendLayout.setClickable(true);
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
            }
    }
}
