// Stand-in for the Weibo SDK (com.sina.weibo.sdk.*): the image to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap image;

    /** Sets the image. */
    public void setImageObject(final Bitmap bitmap) {
        image = bitmap;
    }
}
