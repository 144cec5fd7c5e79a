/*
 * Toggles the remember-password checkbox on the login screen and saves its new state under the
 * remenberpassword preference key.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

final class RememberPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RememberPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.rememberCheckBox.isChecked()) {
            // The checkbox state is set here by hand and mirrored to preferences in the same
            // branch, so the two stay in step; the log line reads the saved value back.
            activity.rememberCheckBox.setChecked(true);
            PrefsHelper.putBoolean("remenberpassword", true);
            Logger.logDebug("yiwandian", "勾选复选框" + PrefsHelper.getBoolean("remenberpassword"));
            // 记住密码
        } else {
            activity.rememberCheckBox.setChecked(false);
            PrefsHelper.putBoolean("remenberpassword", false);
            Logger.logDebug("yiwandian", "未勾选复选框" + PrefsHelper.getBoolean("remenberpassword"));
        }
    }
}
