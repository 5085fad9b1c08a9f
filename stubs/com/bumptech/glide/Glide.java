// Stand-in for Glide: caches, registry, request managers.
package com.bumptech.glide;

import adapters.AppRequestManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.util.Util;
import com.galnonia.psychologyfacts.adapters.MyAppGlideModule;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Glide {
    private static Glide glide;
    /** Memory cache of decoded bitmaps; bitmap and array pools (this stand-in pools nothing). */
    final Cache memoryCache = new Cache(), bitmapPool = new Cache(), arrayPool = new Cache();
    /** Disk cache folder (this stand-in writes nothing there). */
    private final File diskCacheDir;
    final Registry registry = new Registry();
    final Context context;

    Glide(Context context) {
        this.context = context;
        diskCacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
    }

    /** Made on first use (again for a new application, as in each test) and the app's module applied. */
    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext();
        if (glide == null || glide.context != app) {
            glide = new Glide(app);
            new MyAppGlideModule().registerComponents(app, glide, glide.registry);
        }
        return glide;
    }

    /** Managers are of the app's generated type. */
    public static RequestManager with(Activity activity) {
        return new AppRequestManager(get(activity));
    }

    public static RequestManager with(Context context) {
        return new AppRequestManager(get(context));
    }

    /** Main thread only. */
    public void clearMemory() {
        Util.assertMainThread();
        memoryCache.trimToSize(0L);
        bitmapPool.clearMemory();
        arrayPool.clearMemory();
    }

    /** Off the main thread in Glide. */
    public void clearDiskCache() {
        // No thread check in this stub; Glide throws IllegalArgumentException when this runs on
        // the main thread.
        File[] files = diskCacheDir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    static final class Cache extends LinkedHashMap<String, Bitmap> {
        /** Drops the oldest entries. */
        void trimToSize(long size) {
            long n = 0;
            for (Bitmap b : values()) n += b.getByteCount();
            // Evicts in insertion order, since the map is not access-ordered; Glide's LruCache
            // evicts the least recently used entries.
            for (Iterator<Bitmap> it = values().iterator(); n > size && it.hasNext(); it.remove()) {
                n -= it.next().getByteCount();
            }
        }

        void clearMemory() {
            clear();
        }
    }
}
