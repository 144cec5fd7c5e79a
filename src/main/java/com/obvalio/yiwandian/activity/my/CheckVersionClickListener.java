/*
 * Forwards a click on the settings screen straight to SetActivity.checkUpdate; the listener keeps
 * no state of its own.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

final class CheckVersionClickListener implements View.OnClickListener {
    final SetActivity activity;
    
    CheckVersionClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.checkUpdate();
    }
}
