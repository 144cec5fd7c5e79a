/*
 * Completes registration on the UI side. On success the username and the entered SMS code are
 * saved as the credentials, loginstate is set to true, and MainActivity replaces the registration
 * screen. On failure the server message or a generic one is shown, the progress bar is hidden, and
 * the complete button becomes clickable again for a retry.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

final class SecondStepRegisterResultRunnable implements Runnable {
    final SecondStepRegisterCallback callback;
    private final boolean success;
    private final Object result;
    
    SecondStepRegisterResultRunnable(SecondStepRegisterCallback callback, boolean success, Object result) {
        this.callback = callback;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run() {
        if (success) {
            Logger.logDebug("yiwandian", "注册成功！");
            PrefsHelper.putString("username", callback.activity.username);
            // The SMS code that SecondStepVerifyClickListener matched is the value stored as the
            // password.
            PrefsHelper.putString("password", callback.activity.code);
            PrefsHelper.putString("loginstate", "true");
            AppUtils.showToast(callback.activity, "注册成功！");
            callback.activity.startActivity(new Intent(callback.activity, MainActivity.class));
            callback.activity.finish();
        } else if (result != null && result.toString().length() > 0) {
                AppUtils.showToast(callback.activity, result.toString());
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
                callback.activity.completeButton.setClickable(true);
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
                callback.activity.completeButton.setClickable(true);
            }
    }
}
