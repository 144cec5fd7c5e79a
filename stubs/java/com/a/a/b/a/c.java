// Stand-in for the obfuscated image-loader SDK (com.a.a.*): the loading listener.
// com.a.a.b.e hands Universal Image Loader's callbacks on to it.
package com.a.a.b.a;

import android.graphics.Bitmap;

public interface c {

    /** Loading started. */
    void a();

    /** Loading finished with the bitmap. */
    void a(Bitmap loadedImage);

    /** Loading failed. */
    void b();

    /** Loading was cancelled. */
    void c();
}
