/*
 * Dialog callback for a mandatory update with two outcomes. onStart closes the dialog and exits
 * the app. onFinish starts downloading downloadUrl through SetActivity and then closes the dialog.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.StatusListener;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.Logger;

final class ForceUpdateDialogCallback implements StatusListener {
    final SetActivity activity;
    private final String downloadUrl;
    
    ForceUpdateDialogCallback(SetActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }
    
    @Override
    public final void onStart() {
        // The dialog is dismissed before its activity finishes, so its window does not outlive the
        // activity.
        activity.updateDialog.dismiss();
        activity.finish();
        ActivityStack.exitApp();
    }

    @Override
    public final void onFinish() {
        Logger.logDebug("yiwandian", "立即升级！");
        activity.startDownload(downloadUrl);
        activity.updateDialog.dismiss();
    }
}
