// Stand-in for Glide DiskCacheStrategy under another name (constants ALL, AUTOMATIC inherited).
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CacheStrategy extends DiskCacheStrategy {}
