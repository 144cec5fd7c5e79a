/*
 * Shows the not-logged-in toast on every tap and starts nothing. It is the logged-out counterpart
 * of MessageClickListener.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

final class MessageLoginPromptClickListener implements View.OnClickListener {
    final MyActivity activity;

    MessageLoginPromptClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showToast(activity, "亲，您还木有登录哦~~");
    }
}
