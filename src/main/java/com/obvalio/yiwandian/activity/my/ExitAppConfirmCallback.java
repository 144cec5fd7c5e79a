/*
 * Carries out the app exit after the exit dialog: onStart does nothing, while onFinish frees
 * cached images and then closes the app.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.callback.StatusListener;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;

final class ExitAppConfirmCallback implements StatusListener {
    final ExitAppClickListener listener;
    
    ExitAppConfirmCallback(ExitAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        // Images are recycled and a collection requested before the cache is cleared, and the
        // settings activity finishes before ActivityStack.exitApp runs.
        ImageLoaderUtil.recycle();
        System.gc();
        ImageLoaderUtil.clearCache();
        listener.activity.finish();
        ActivityStack.exitApp();
    }
}
