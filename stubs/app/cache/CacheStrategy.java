// Stand-in for Glide DiskCacheStrategy under another name.
package app.cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CacheStrategy extends DiskCacheStrategy {
    public static final DiskCacheStrategy DEFAULT = AUTOMATIC;
}
