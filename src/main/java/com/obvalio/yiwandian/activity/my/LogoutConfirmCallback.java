/*
 * Logs the user out after the confirmation dialog. onStart does nothing. onFinish sets the
 * loginstate preference to the string false, returns to MainActivity and finishes the settings
 * screen.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.callback.StatusListener;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

final class LogoutConfirmCallback implements StatusListener {
    final LogoutClickListener listener;
    
    LogoutConfirmCallback(LogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        // Stored as a string, matching the true that SecondStepRegisterResultRunnable writes after
        // registration.
        PrefsHelper.putString("loginstate", "false");
        listener.activity.startActivity(new Intent(listener.activity, MainActivity.class));
        AppUtils.showToast(listener.activity, "成功退出登录");
        listener.activity.finish();
    }
}
