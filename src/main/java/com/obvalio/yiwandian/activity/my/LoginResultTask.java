/*
 * Applies a login result to the login screen. Success saves the typed credentials and a login
 * flag, then closes the screen with result code 1; failure shows a message and restores the
 * button.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

final class LoginResultTask implements Runnable {
    private final boolean success;
    private final Object data;
    final LoginCallback callback;

    LoginResultTask(
            LoginCallback callback, boolean success, Object data) {
        this.callback = callback;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            Logger.logDebug("yiwandian", "登录成功！");
            // The credentials are read from the inputs as they stand at this moment; loginstate is
            // saved as the string "true", not as a boolean.
            PrefsHelper.putString("password", callback.activity.passwordInput.getText().toString());
            PrefsHelper.putString("username", callback.activity.usernameInput.getText().toString());
            PrefsHelper.putString("loginstate", "true");
            AppUtils.showToast(callback.activity, "登录成功！");
            callback.activity.setResult(1, null);
            callback.activity.finish();
        } else {
            // Shows data as the error when non-empty, else a generic message; both paths hide the
            // progress bar and make the login button clickable again.
            if (data != null && data.toString().length() > 0) {
                AppUtils.showToast(callback.activity, data.toString());
                callback.activity.progressBar.setVisibility(View.GONE);
                callback.activity.loginButton.setClickable(true);
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
                callback.activity.progressBar.setVisibility(View.GONE);
                callback.activity.loginButton.setClickable(true);
            }
        }
    }
}
