/*
 * Behaves like SettingsClickListener: it opens SetActivity only when AppUtils reports a network
 * and otherwise shows the no_had_network toast. Login state is not checked.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.util.AppUtils;

final class SettingsEntryClickListener implements View.OnClickListener {
    final MyActivity activity;

    SettingsEntryClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isNetworkAvailable()) {
            Intent intent = new Intent();
            intent.setClass(activity, SetActivity.class);
            activity.startActivity(intent);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.no_had_network));
        }
    }
}
