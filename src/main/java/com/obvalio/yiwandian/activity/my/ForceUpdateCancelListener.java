/*
 * When a dialog using this listener is cancelled, for example with the back key, the settings
 * activity is finished and ActivityStack.exitApp closes the app.
 */
package com.obvalio.yiwandian.activity.my;

import android.content.DialogInterface;

import com.obvalio.yiwandian.util.ActivityStack;

final class ForceUpdateCancelListener implements DialogInterface.OnCancelListener {
    final SetActivity activity;
    
    ForceUpdateCancelListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
        ActivityStack.exitApp();
    }
}
