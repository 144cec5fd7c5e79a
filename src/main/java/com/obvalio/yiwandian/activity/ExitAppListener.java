/*
 * Passed by MainActivity to its exit dialog. onFinish recycles loaded images, clears the image
 * cache, exits through ActivityStack, finishes the activity and makes one last static call;
 * onStart does nothing.
 */
package com.obvalio.yiwandian.activity;

import com.obvalio.yiwandian.callback.StatusListener;
import com.obvalio.yiwandian.image.ImageLoaderUtil;
import com.obvalio.yiwandian.util.ActivityStack;

final class ExitAppListener implements StatusListener {

    final MainActivity activity;

    ExitAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        ImageLoaderUtil.recycle();
        ImageLoaderUtil.clearCache();
        ActivityStack.exitApp();
        activity.finish();
        com.b.a.b.c(activity);
    }
}
