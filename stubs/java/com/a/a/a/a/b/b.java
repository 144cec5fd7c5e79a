// Stand-in for the obfuscated image-loader SDK (com.a.a.*): the cache file-name generator.
// It is Universal Image Loader's Md5FileNameGenerator.
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class b extends Md5FileNameGenerator {
}
