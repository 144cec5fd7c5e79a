/*
 * Checks the phone number and SMS code entered on the find-password screen when submit is pressed,
 * and on a match opens the reset-password screen with the phone number. The progress bar is shown
 * first and hidden again in each branch. A code that differs from the activity's sentVerifyCode
 * only shows a toast and leaves both fields unmarked.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class FindPasswordSubmitClickListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordSubmitClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.phone = activity.phoneInput.getText().toString();
        activity.verifyCode = activity.verifyCodeInput.getText().toString();
        // The checks run in this order, so when both fields are empty only the phone field is
        // flagged and only its toast appears.
        if (activity.phone.equals("")) {
            AppUtils.showToast(activity, "请输入手机号");
            activity.phoneInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else if (activity.verifyCode.equals("")) {
            AppUtils.showToast(activity, "请输入短信验证码");
            activity.verifyCodeInput.markInvalid();
            activity.progressBar.setVisibility(View.GONE);
        } else if (!activity.verifyCode.equals(activity.sentVerifyCode)) {
            activity.progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activity, "验证码输入有误，请重新输入");
        } else {
            activity.progressBar.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setClass(activity, ResetPasswordActivity.class);
            // The reset screen receives the phone number under the key account_id.
            intent.putExtra("account_id", activity.phone);
            activity.startActivityForResult(intent, 1);
            activity.finish();
        }
    }


}
