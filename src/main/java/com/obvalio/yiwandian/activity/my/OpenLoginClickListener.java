/*
 * Opens LoginActivity only when AppUtils reports a network. Without one, it shows the
 * no_had_network string as a toast. No loginState check is made here.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;

final class OpenLoginClickListener implements View.OnClickListener {
    final MyActivity activity;

    OpenLoginClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isNetworkAvailable()) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.no_had_network));
        }
    }
}
