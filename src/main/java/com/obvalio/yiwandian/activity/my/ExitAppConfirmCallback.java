package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.StatusListener;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;

final class ExitAppConfirmCallback implements StatusListener {
    final ExitAppClickListener activity;
    
    ExitAppConfirmCallback(ExitAppClickListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        ImageLoaderUtil.recycle();
        System.gc();
        ImageLoaderUtil.clearCache();
        activity.activity.finish();
        ActivityStack.exitApp();
    }
}
