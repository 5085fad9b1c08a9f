// Stand-in for Glide DiskCacheStrategy (every constant the code uses keeps remote data on disk).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(), AUTOMATIC = new DiskCacheStrategy();
    /** A constant whose strategy the code does not show; here the same as AUTOMATIC. */
    public static final DiskCacheStrategy b = AUTOMATIC;
}
