// Stand-in for the obfuscated image-loader SDK (com.a.a.*): the memory cache of a given size in bytes.
// It is Universal Image Loader's LruMemoryCache. A size of 0 or less (e.g. a memory class of 0 under
// Robolectric) falls back to an eighth of the VM heap instead of throwing.
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b extends LruMemoryCache {

    public b(final int maxSize) {
        super(maxSize > 0 ? maxSize : (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }
}
