// Stand-in for Glide (the code's obfuscated name; Glide is its real-name subclass): caches, registry, request managers.
package com.bumptech.glide;

import adapters.AppRequestManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import com.galnonia.psychologyfacts.adapters.MyAppGlideModule;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class b_2 {
    private static b_2 glide;
    /** v: memory cache of decoded bitmaps; u, x: bitmap and array pools (this stand-in pools nothing). */
    public final Cache v = new Cache(), u = new Cache(), x = new Cache();
    /** Disk cache folder (this stand-in writes nothing there). */
    public final File disk;
    final l_2 registry = new l_2();
    final Context context;

    b_2(Context context) {
        this.context = context;
        disk = new File(context.getCacheDir(), "image_manager_disk_cache");
    }

    /** get(Context): made on first use (again for a new application, as in each test) and the app's module applied. */
    public static synchronized b_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (glide == null || glide.context != app) {
            glide = new Glide(app);
            new MyAppGlideModule().Z(app, glide, glide.registry);
        }
        return glide;
    }

    /** getRetriever(Context). */
    public static Retriever b(Context context) {
        return new Retriever(a(context));
    }

    /** with(Activity). */
    public static q_2 e(Activity activity) {
        return b(activity).c(activity);
    }

    /** with(Context). */
    public static q_2 f(Context context) {
        return b(context).b(context);
    }

    /** RequestManagerRetriever: managers are of the app's generated type. */
    public static final class Retriever {
        private final b_2 glide;

        Retriever(b_2 glide) {
            this.glide = glide;
        }

        public q_2 b(Context context) {
            return new AppRequestManager(glide);
        }

        public q_2 c(Activity activity) {
            return b(activity);
        }
    }

    public static final class Cache extends LinkedHashMap<String, Bitmap> {
        /** trimToSize(bytes): drops the oldest entries. */
        public void e(long size) {
            long n = 0;
            for (Bitmap b : values()) n += b.getByteCount();
            for (Iterator<Bitmap> it = values().iterator(); n > size && it.hasNext(); it.remove()) {
                n -= it.next().getByteCount();
            }
        }

        /** clearMemory of the bitmap pool. */
        public void j() {
            clear();
        }

        /** clearMemory of the array pool. */
        public void a() {
            clear();
        }
    }
}
