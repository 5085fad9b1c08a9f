// Stand-in for Glide DiskCacheStrategy (every constant the code uses keeps remote data on disk).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(), AUTOMATIC = new DiskCacheStrategy();
    /** Obfuscated name of one of the constants; its caller never applies it. */
    public static final DiskCacheStrategy b = AUTOMATIC;
}
