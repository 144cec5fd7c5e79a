/*
 * Opens the password-recovery screen from login when a network is available; otherwise it toasts
 * the no-network string.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;

final class FindPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FindPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable()) {
            Intent findIntent = new Intent(activity, FindPasswordActivity.class);
            // Finishing the login screen afterwards takes it off the back stack, so Back from
            // recovery does not return here.
            activity.startActivity(findIntent);
            //  找回密码,忘记密码，跳转界面
            activity.finish();
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.no_had_network));
        }
    }
}
