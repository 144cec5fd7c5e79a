/*
 * Applies the reset-password result to the screen. Success hides the progress bar, shows a
 * confirmation, opens LoginActivity and finishes the reset screen. Failure shows the server
 * message, or a generic one if there is none, and re-enables the finish button that
 * ResetPasswordSubmitClickListener disabled.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

final class ResetPasswordResultRunnable implements Runnable {
    final ResetPasswordCallback callback;
    private final boolean success;
    private final Object result;
    
    ResetPasswordResultRunnable(ResetPasswordCallback callback, boolean success, Object result) {
        this.callback = callback;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run() {
        if (success) {
            callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
            Logger.logDebug("yiwandian", "重置成功！");
            callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
            AppUtils.showToast(callback.activity, "密码重置成功,您可以直接登录了");
            Intent intent = new Intent();
            intent.setClass(callback.activity, LoginActivity.class);
            callback.activity.startActivity(intent);
            callback.activity.finish();
        } else if (result != null && result.toString().length() > 0) {
                AppUtils.showToast(callback.activity, result.toString());
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
                callback.activity.finishButton.setClickable(true);
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
                callback.activity.finishButton.setClickable(true);
            }
    }
}
