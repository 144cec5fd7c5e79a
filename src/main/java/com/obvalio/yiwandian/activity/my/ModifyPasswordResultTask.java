/*
 * Applies a password-change result to the change-password screen. Success stores the new password
 * and returns to the main screen; failure reports the error and reopens submission.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

final class ModifyPasswordResultTask implements Runnable {
    private final boolean success;
    private final Object data;
    final ModifyPasswordCallback callback;

    ModifyPasswordResultTask(
            ModifyPasswordCallback callback, boolean success, Object data) {
        this.callback = callback;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            Logger.logDebug("yiwandian", "修改成功！");
            // newPassword was set by the submit listener before sending, so the saved value is the
            // one that passed validation.
            PrefsHelper.putString("password", callback.activity.newPassword);
            AppUtils.showToast(callback.activity, "密码修改成功,请牢记您的密码");
            Intent mainIntent = new Intent(callback.activity, MainActivity.class);
            // SINGLE_TOP reuses a main activity already at the top of the task instead of creating
            // another; currentTab is passed as 4.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainIntent.putExtra("currentTab", 4);
            callback.activity.startActivity(mainIntent);
            callback.activity.finish();
        } else {
            // The submit listener disabled commitButton before sending, so each failure branch
            // re-enables it, or no retry is possible.
            if (data != null && data.toString().length() > 0) {
                AppUtils.showToast(callback.activity, data.toString());
                callback.activity.progressBar.setVisibility(View.GONE);
                callback.activity.commitButton.setClickable(true);
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
                callback.activity.progressBar.setVisibility(View.GONE);
                callback.activity.commitButton.setClickable(true);
            }
        }
    }
}
