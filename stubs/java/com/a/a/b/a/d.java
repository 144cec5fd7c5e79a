// Stand-in for the obfuscated image-loader SDK (com.a.a.*): image scale type.
// com.a.a.b.c_2 hands it on to Universal Image Loader's ImageScaleType of the same name.
package com.a.a.b.a;

public enum d {
    EXACTLY_STRETCHED
}
