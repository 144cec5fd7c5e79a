/*
 * Dialog callback for an optional update. onStart only closes the dialog and leaves the app
 * running, unlike ForceUpdateDialogCallback. onFinish starts downloading downloadUrl and then
 * closes the dialog.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.StatusListener;

final class UpdateConfirmCallback implements StatusListener {
    final SetActivity activity;
    private final String downloadUrl;
    
    UpdateConfirmCallback(SetActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onStart() {
        activity.updateDialog.dismiss();
    }

    @Override
    public final void onFinish() {
        activity.startDownload(downloadUrl);
        activity.updateDialog.dismiss();
    }
}
