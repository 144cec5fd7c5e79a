package com.obvalio.yiwandian.activity.my;

import android.view.View;

import java.util.HashMap;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

final class ModifyPasswordSmsResultTask implements Runnable {
    private final boolean success;
    private final Object data;
    final SmsCodeCallback owner;

    ModifyPasswordSmsResultTask(
            SmsCodeCallback owner, boolean success, Object data) {
        this.owner = owner;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            owner.activity.progressBar.setVisibility(View.GONE);
            Logger.logDebug("yiwandian", "获取短信验证码成功！");
            HashMap<String,Object> map;
            map = (HashMap)data;
            owner.activity.verifyCode = (map.get("verify_code")).toString();
            owner.activity.countdownTimer.start();
            owner.activity.countdownLayout.setVisibility(View.VISIBLE);
            owner.activity.getCodeLayout.setVisibility(View.GONE);
            owner.activity.resendCodeLayout.setVisibility(View.GONE);
            AppUtils.showToast(owner.activity, "短信验证码已发送，请注意查收");
        } else {
            if (data != null && data.toString().length() > 0) {
                AppUtils.showToast(owner.activity, data.toString());
                owner.activity.progressBar.setVisibility(View.GONE);
            } else {
                AppUtils.showToast(owner.activity, "获取数据失败，请稍后继续");
                owner.activity.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
