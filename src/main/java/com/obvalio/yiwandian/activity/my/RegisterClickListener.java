/*
 * Opens the first registration step from the login screen when a network is available, otherwise
 * toasts the no-network string.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;

final class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable()) {
            Intent registerIntent = new Intent(activity, RegisterFirstStepActivity.class);
            // Unlike the find-password listener, the login screen is not finished, so Back from
            // registration returns to it.
            activity.startActivity(registerIntent);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.no_had_network));
        }
    }
}
