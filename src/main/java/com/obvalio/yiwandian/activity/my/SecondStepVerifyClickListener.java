/*
 * Checks the typed SMS code on the device against the activepassword preference, which is saved
 * when a code is sent, and calls register only when they match.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

final class SecondStepVerifyClickListener implements View.OnClickListener {
    final RegisterSecondStepActivity activity;
    
    SecondStepVerifyClickListener(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An empty code is rejected before any state changes, so the button and progress bar stay
        // as they were.
        if (activity.codeInput.getText().toString().equals("")) {
            AppUtils.showToast(activity, "短信密码不能为空！");
            activity.codeInput.markInvalid();
        } else {
            activity.code = activity.codeInput.getText().toString();
            activity.completeButton.setClickable(false);
            // The button and progress bar are put in the busy state before the comparison, so the
            // mismatch branch has to restore both.
            activity.progressBar.setVisibility(View.VISIBLE);//系统进度条出现
            if (PrefsHelper.getString("activepassword", "").equals(activity.code)) {
                activity.register();
            } else {
                AppUtils.showToast(activity, "短信密码输入有误！");
                activity.progressBar.setVisibility(View.GONE);//系统进度条消失
                activity.completeButton.setClickable(true);
            }
        }
    }
}
