// Stand-in for the obfuscated image-loader SDK (com.a.a.*): display options.
// It carries Universal Image Loader's DisplayImageOptions.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class b_2 {

    final DisplayImageOptions options;

    b_2(final DisplayImageOptions options) {
        this.options = options;
    }

    /** The default options. */
    public static b_2 t() {
        return new b_2(DisplayImageOptions.createSimple());
    }
}
