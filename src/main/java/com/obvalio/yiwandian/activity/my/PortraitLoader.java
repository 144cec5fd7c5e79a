/*
 * Runnable that loads the portrait URL into MyActivity's head image, with my_head as the
 * placeholder, and then sets portraitLoaded.
 */
package com.obvalio.yiwandian.activity.my;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.image.ImageLoaderUtil;

final class PortraitLoader implements Runnable {
    final MyActivity activity;
    private final String portraitUrl;

    PortraitLoader(MyActivity myActivity, String url) {
        this.activity = myActivity;
        portraitUrl = url;
    }

    @Override
    public final void run() {
        // This touches a view, so it must run on the thread that owns headPortrait.
        ImageLoaderUtil.displayImage(
                portraitUrl, activity.headPortrait, R.drawable.my_head);
        activity.portraitLoaded = true;
    }
}
