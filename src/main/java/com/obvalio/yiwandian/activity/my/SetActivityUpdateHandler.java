/*
 * Turns version-check messages into feedback on the settings screen. Code 0 reports that the app
 * is current and 2 reports that the check failed. Code 1 carries a map whose downLoadUrl,
 * information and forceUpdate entries go to showUpdateDialog.
 */
package com.obvalio.yiwandian.activity.my;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

final class SetActivityUpdateHandler extends Handler {
    final SetActivity activity;
    
    SetActivityUpdateHandler(SetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message msg) {
        try {
            if (msg.what == 0) 
                activity.showMessage("当前已是最新版本");
             else if (msg.what == 1) {
                HashMap<String, Object> hashMap = (HashMap<String, Object>) msg.obj;
                String downloadUrl = String.valueOf(hashMap.get("downLoadUrl"));
                String information = String.valueOf(hashMap.get("information"));
                // Unboxing needs forceUpdate to be an Integer; a missing or differently typed
                // value throws, and the catch below only logs it.
                int forceUpdate = (Integer) hashMap.get("forceUpdate");
                activity.showUpdateDialog(downloadUrl, information, forceUpdate);
            } else if (msg.what == 2) 
                activity.showMessage("检测最新版本失败");
        } catch (Exception e) {
            Log.e("FragmentMenu.visionCheck", e.toString());
        }
    }
}
