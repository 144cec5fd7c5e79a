/*
 * Asks for confirmation before logging out: the click only opens a two-button dialog, and
 * LogoutConfirmCallback.onFinish performs the logout.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.view.DialogFactory;

final class LogoutClickListener implements View.OnClickListener {

    final SetActivity activity;
    
    LogoutClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.createDialog(activity, "您确定退出登录吗？", true, "确定", "取消", new LogoutConfirmCallback(this));
    }
}
