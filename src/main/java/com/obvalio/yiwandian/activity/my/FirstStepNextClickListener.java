/*
 * Validates the first registration step before requesting an SMS code. An empty phone number or an
 * unticked agreement box stops with a toast; otherwise the number is saved and sendCode is called.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class FirstStepNextClickListener implements View.OnClickListener {
    final RegisterFirstStepActivity activity;
    
    FirstStepNextClickListener(RegisterFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.usernameInput.getText().toString().equals("")) {
            AppUtils.showToast(activity, "请输入手机号");
            activity.usernameInput.markInvalid();
        } else if (!activity.agreeCheckBox.isChecked()) {
            AppUtils.showToast(activity, "请您务必阅读协议后选择是否同意");
        } else {
            activity.username = activity.usernameInput.getText().toString();
            // Disabling the get-code view blocks repeat requests; FirstStepPasswordResultRunnable
            // makes it clickable again on failure.
            activity.getPswView.setClickable(false);
            activity.sendCode();
        }
    }
}
