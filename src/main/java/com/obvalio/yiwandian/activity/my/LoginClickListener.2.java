package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable()) {
            if (activity.usernameInput.getText().toString().trim().equals("")) {
                AppUtils.showToast(activity, "请输入用户名！");
                activity.usernameInput.markInvalid();
            } else if (activity.passwordInput.getText().toString().equals("")) {
                AppUtils.showToast(activity, "请输入密码！");
                activity.passwordInput.markInvalid();
            }
            if (!activity.usernameInput.getText().toString().trim().equals("")
                    && !activity.passwordInput.getText().toString().equals("")) {

                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loginButton.setClickable(false);
                activity.username = activity.usernameInput.getText().toString();
                activity.password = activity.passwordInput.getText().toString();
                activity.login();
                // 登录提交
            }
        } else {
            AppUtils.showAlert(activity, activity.getString(R.string.no_had_network));
        }
    }
}
