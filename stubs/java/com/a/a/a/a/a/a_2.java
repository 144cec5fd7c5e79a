// Stand-in for the obfuscated image-loader SDK (com.a.a.*): the disk cache in a directory.
// com.a.a.b.h builds Universal Image Loader's UnlimitedDiskCache on this directory.
package com.a.a.a.a.a;

import java.io.File;

public class a_2 {

    private final File cacheDir;

    public a_2(final File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** The directory, for com.a.a.b.h. */
    public final File getDirectory() {
        return cacheDir;
    }
}
