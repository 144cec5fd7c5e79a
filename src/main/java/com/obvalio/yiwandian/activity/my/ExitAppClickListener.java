/*
 * Asks for confirmation before quitting the app: the click only opens a two-button dialog, and
 * ExitAppConfirmCallback.onFinish performs the shutdown.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.view.DialogFactory;

final class ExitAppClickListener implements View.OnClickListener {
    final SetActivity activity;
    
    ExitAppClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogFactory.createDialog(activity, "您确定要退出应用吗？", true, "确定", "取消", new ExitAppConfirmCallback(this));
    }
}
