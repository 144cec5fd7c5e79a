/*
 * Applies the outcome of the first-step code request to the UI. On success the returned map's
 * verify_code is stored under activepassword, which SecondStepVerifyClickListener later compares
 * with the typed code. The second step then opens with the phone number, and this screen closes.
 * On failure the server's message is shown, or a generic one when none came back, and the get-code
 * view becomes clickable again.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.util.HashMap;

final class FirstStepPasswordResultRunnable implements Runnable {
    final FirstStepPasswordCallback callback;
    private final boolean success;
    private final Object result;
    
    FirstStepPasswordResultRunnable(FirstStepPasswordCallback callback, boolean success, Object result) {
        this.callback = callback;
        this.success = success;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        if (success) {
            Logger.logDebug("yiwandian", "获取登录密码成功！");
            // On success the result must be a HashMap; any other type throws ClassCastException
            // here.
            PrefsHelper.putString("activepassword", (String)((HashMap<String, Object>) result).get("verify_code"));
            Intent intent = new Intent();
            intent.setClass(callback.activity, RegisterSecondStepActivity.class);
            intent.putExtra("username", callback.activity.usernameInput.getText().toString());
            AppUtils.showToast(callback.activity, "登录密码已发送，请注意查收");
            callback.activity.startActivity(intent);
            callback.activity.finish();
        } else if (result != null && result.toString().length() > 0) {
                AppUtils.showToast(callback.activity, result.toString());
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
                callback.activity.getPswView.setClickable(true);
            } else {
                AppUtils.showToast(callback.activity, "获取数据失败，请稍后继续");
                callback.activity.progressBar.setVisibility(View.GONE);//系统进度条消失
                callback.activity.getPswView.setClickable(true);
            }
    }
}
