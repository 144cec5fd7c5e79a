/*
 * Checks the phone number typed on the password-recovery screen when the resend-code view is
 * tapped, stores it on the activity, and asks the activity to request a verification code only
 * once the number is non-empty and 11 characters long.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class FindPasswordResendCodeClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;

	FindPasswordResendCodeClickListener(FindPasswordActivity activity) {
		super();
		this.activity=activity;
	}

	public final void onClick(View view) {
		// 获取手机号码
		activity.phone = activity.phoneInput.getText().toString();

		// Shown before the checks, so each rejecting branch has to hide it again.
		activity.progressBar.setVisibility(View.VISIBLE);
		if (activity.phone.equals("")) {
			AppUtils.showToast(activity, "请输入手机号");
			activity.phoneInput.markInvalid();
			activity.progressBar.setVisibility(View.GONE);
		} else if (activity.phone.length() != 11) {
			// 判断手机号码是否为11位
			AppUtils.showToast(activity, "手机号格式不正确");
			activity.phoneInput.markInvalid();
			activity.progressBar.setVisibility(View.GONE);
		} else {
			// 手机号码格式正确，获取验证码
			activity.requestVerifyCode();
		}
	}
}
