// Stand-in for the obfuscated image-loader SDK (com.a.a.*): task queue order.
// com.a.a.b.h hands it on to Universal Image Loader's QueueProcessingType of the same name.
package com.a.a.b.a;

public enum h {
    LIFO
}
