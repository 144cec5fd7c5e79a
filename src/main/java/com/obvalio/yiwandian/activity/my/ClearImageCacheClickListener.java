/*
 * Clears the shared image manager's disk cache on click and confirms with a toast on the settings
 * screen.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.ImageManager;

final class ClearImageCacheClickListener implements View.OnClickListener {
    final SetActivity activity;
    
    ClearImageCacheClickListener(SetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        ImageManager.getInstance().clearDiskCache();
        // The toast follows as soon as clearDiskCache returns; no result is checked.
        AppUtils.showToast(activity, "√清除图片缓存成功!");
    }
}
