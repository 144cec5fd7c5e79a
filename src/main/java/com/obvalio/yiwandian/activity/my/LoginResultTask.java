package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

final class LoginResultTask implements Runnable {
    private final boolean success;
    private final Object data;
    final LoginCallback owner;

    LoginResultTask(
            LoginCallback owner, boolean success, Object data) {
        this.owner = owner;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            Logger.logDebug("yiwandian", "登录成功！");
            PrefsHelper.putString("password", owner.activity.passwordInput.getText().toString());
            PrefsHelper.putString("username", owner.activity.usernameInput.getText().toString());
            PrefsHelper.putString("loginstate", "true");
            AppUtils.showToast(owner.activity, "登录成功！");
            owner.activity.setResult(1, null);
            owner.activity.finish();
        } else {
            if (data != null && data.toString().length() > 0) {
                AppUtils.showToast(owner.activity, data.toString());
                owner.activity.progressBar.setVisibility(View.GONE);
                owner.activity.loginButton.setClickable(true);
            } else {
                AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
                owner.activity.progressBar.setVisibility(View.GONE);
                owner.activity.loginButton.setClickable(true);
            }
        }
    }
}
