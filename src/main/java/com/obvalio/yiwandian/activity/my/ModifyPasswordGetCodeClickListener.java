/*
 * Checks the typed phone number and, if accepted, calls requestVerifyCode on the change-password
 * screen.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class ModifyPasswordGetCodeClickListener implements View.OnClickListener{
    final ModifyPasswordActivity activity;
    
    ModifyPasswordGetCodeClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.phone = activity.phoneInput.getText().toString();
        // The bar is shown first; each rejecting branch hides it again, while the accepted path
        // leaves it visible.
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
