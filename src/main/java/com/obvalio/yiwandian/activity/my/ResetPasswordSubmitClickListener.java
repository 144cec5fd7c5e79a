/*
 * Validates the two password fields before asking ResetPasswordActivity to reset the password. The
 * progress bar is shown first and hidden again in each rejected case. Only when both fields are
 * filled and equal is the finish button disabled and resetPassword called.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class ResetPasswordSubmitClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;
    
    ResetPasswordSubmitClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.newPassword = activity.newPasswordInput.getText().toString();
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString();

        activity.progressBar.setVisibility(View.VISIBLE);//系统进度条出现
        
        // Checks run in order, so with both fields empty only the first one is marked invalid; abc
        // and abd pass both empty checks and then fail the match.
        if (activity.newPassword.equals("")) {
            AppUtils.showToast(activity, "请输入您要设置的密码");
            activity.newPasswordInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);//系统进度条消失
        }
        else if (activity.confirmPassword.equals("")) {
            AppUtils.showToast(activity, "请再次输入您要设置的密码");
            activity.confirmPasswordInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);//系统进度条消失
        }
        else if (!activity.confirmPassword.equals(activity.newPassword)) {
            AppUtils.showToast(activity, "两次密码不匹配，请重新输入");
            activity.progressBar.setVisibility(View.GONE);//系统进度条消失
        } else {
            activity.finishButton.setClickable(false);
            activity.resetPassword();
        }
    }
}
