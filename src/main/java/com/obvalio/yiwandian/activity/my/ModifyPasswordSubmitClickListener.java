/*
 * Validates the change-password form and, when every check passes, locks the submit button and
 * calls commitModification. The typed values are first copied into the activity's fields, where
 * the result task later reads newPassword.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class ModifyPasswordSubmitClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordSubmitClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString();
        activity.newPassword = activity.newPasswordInput.getText().toString();
        activity.oldPassword = activity.oldPasswordInput.getText().toString();
        activity.enteredCode = activity.verifyCodeInput.getText().toString();
        // Each rejecting branch below shows a toast, marks the offending input and hides the bar
        // again, so only one problem is reported per click.
        activity.progressBar.setVisibility(View.VISIBLE);
        if (activity.enteredCode.equals("")) {
            AppUtils.showToast(activity, "请输入短信验证码");
            activity.verifyCodeInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else if (!activity.enteredCode.equals(activity.verifyCode)) {
            AppUtils.showToast(activity, "验证码输入有误，请重新输入");
            activity.verifyCodeInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else if (!activity.confirmPassword.equals(activity.newPassword)) {
            AppUtils.showToast(activity, "两次密码输入不一致");
            activity.confirmPasswordInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else if (activity.newPassword.equals("")) {
            AppUtils.showToast(activity, "请输入新密码");
            activity.newPasswordInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else if (activity.oldPassword.equals("")) {
            AppUtils.showToast(activity, "请输入原密码");
            activity.oldPasswordInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.commitButton.setClickable(false);
            activity.commitModification();
        }
    }
}
