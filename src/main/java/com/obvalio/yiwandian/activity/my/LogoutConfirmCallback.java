package com.obvalio.yiwandian.activity.my;

import android.content.Intent;

import com.obvalio.yiwandian.activity.MainActivity;
import com.obvalio.yiwandian.callback.StatusListener;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

final class LogoutConfirmCallback implements StatusListener {
    final LogoutClickListener activity;
    
    LogoutConfirmCallback(LogoutClickListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        PrefsHelper.putString("loginstate", "false");
        activity.activity.startActivity(new Intent(activity.activity, MainActivity.class));
        AppUtils.showToast(activity.activity, "成功退出登录");
        activity.activity.finish();
    }
}
