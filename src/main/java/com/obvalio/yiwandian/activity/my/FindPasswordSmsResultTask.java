package com.obvalio.yiwandian.activity.my;

import android.view.View;

import java.util.HashMap;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;

final class FindPasswordSmsResultTask implements Runnable {
    private final boolean success;
    private final Object data;
    final FindPasswordCallback controller;

    FindPasswordSmsResultTask(
            FindPasswordCallback controller, boolean success, Object data) {
        this.controller = controller;
        this.success = success;
        this.data = data;
    }

    @Override
    public final void run() {
        if (success) {
            controller.activity.progressBar.setVisibility(View.GONE);
            Logger.logDebug("yiwandian", "获取短信验证码成功！");
            HashMap<String,Object> map;
            map = (HashMap)data;
            controller.activity.sentVerifyCode = (map.get("verify_code")).toString();
            controller.activity.countdownTimer.start();
            controller.activity.countdownLayout.setVisibility(View.VISIBLE);
            controller.activity.getCodeLayout.setVisibility(View.GONE);
            controller.activity.resendCodeLayout.setVisibility(View.GONE);
            AppUtils.showToast(controller.activity, "短信验证码已发送，请注意查收");
        } else {
            if (data != null && data.toString().length() > 0) {
                AppUtils.showToast(controller.activity, data.toString());
                controller.activity.progressBar.setVisibility(View.GONE);
            } else {
                AppUtils.showToast(controller.activity, "获取数据失败，请稍后继续");
                controller.activity.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
