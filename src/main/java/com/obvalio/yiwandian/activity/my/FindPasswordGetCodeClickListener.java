/*
 * Validates the phone number typed on the find-password screen. It starts the verification-code
 * request only when the entry is non-empty and exactly 11 characters long.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

/**
 * 点击提交手机号
 */
final class FindPasswordGetCodeClickListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    FindPasswordGetCodeClickListener(FindPasswordActivity findPasswordActivity) {
        this.activity = findPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.phone = activity.phoneInput.getText().toString();
        // The progress bar is shown before validation and hidden again on each rejected input. On
        // the valid path it stays visible while requestVerifyCode runs.
        activity.progressBar.setVisibility(View.VISIBLE);
        if (activity.phone.equals("")) {
            AppUtils.showToast(activity, "请输入手机号");
            activity.phoneInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else if (activity.phone.length() != 11) {
            AppUtils.showToast(activity, "手机号格式不正确");
            activity.phoneInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.requestVerifyCode();
        }
    }
}
