// Stand-in for Glide RequestBuilder: decodes the model and hands it to a view or target on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Executors;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class RequestBuilder extends RequestOptions {
    private final RequestManager requestManager;
    private Object model;
    /** asBitmap: the target takes a Bitmap. */
    private final boolean bitmap;

    protected RequestBuilder(RequestManager requestManager, Object model, boolean bitmap) {
        this.requestManager = requestManager;
        this.model = model;
        this.bitmap = bitmap;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    /** It changes nothing here. */
    @Override
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestBuilder error(int resourceId) {
        error = resourceId;
        return this;
    }

    /** Takes the options' placeholder and error where they are set. */
    public RequestBuilder apply(RequestOptions options) {
        if (options.placeholder != 0) placeholder = options.placeholder;
        if (options.error != 0) error = options.error;
        return this;
    }

    /**
     * Glide asserts the main thread here and shows the placeholder while loading; this stub does
     * neither, so the view keeps its old image until the result arrives.
     */
    public void into(ImageView view) {
        into(new CustomTarget<Object>() {
            @Override
            public void onResourceReady(Object res, Transition<? super Object> t) {
                if (res instanceof Bitmap) view.setImageBitmap((Bitmap) res);
                else view.setImageDrawable((Drawable) res);
            }

            @Override
            public void onLoadFailed(Drawable d) {
                view.setImageDrawable(d);
            }
        });
    }

    /** Only fills the caches. */
    public PreloadTarget preload() {
        return into(new PreloadTarget(requestManager));
    }

    /** Loads now, delivers on the main thread. */
    @SuppressWarnings("unchecked")
    public <Y extends CustomTarget> Y into(Y target) {
        // Glide throws IllegalArgumentException when no model was loaded; here a missing model
        // just runs through decode and ends in onLoadFailed.
        Context ctx = requestManager.glide.context;
        Object res;
        try {
            res = decode(ctx, model);
        } catch (Exception e) {
            res = null;
        }
        if (bitmap && !(res instanceof Bitmap)) res = null;
        Object done = res;
        // As Glide: the error drawable, else the placeholder, shows when the source fails.
        int failId = error != 0 ? error : placeholder;
        Executors.mainThreadExecutor().execute(() -> {
            if (done != null) target.onResourceReady(done, null);
            else target.onLoadFailed(failId != 0 ? ctx.getDrawable(failId) : null);
        });
        return target;
    }

    private Object decode(Context ctx, Object m) throws Exception {
        if (m instanceof Bitmap) return m;
        if (m instanceof Integer) {
            Drawable d = ctx.getDrawable((Integer) m);
            return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : d;
        }
        String key = String.valueOf(m);
        Bitmap b = requestManager.glide.memoryCache.get(key);
        if (b == null) {
            try (InputStream in = open(ctx, m, key)) {
                // Decodes at full size; Glide downsamples to the target's size.
                b = BitmapFactory.decodeStream(in);
            }
            if (b == null) throw new FileNotFoundException("not an image: " + key);
            requestManager.glide.memoryCache.put(key, b);
        }
        return b;
    }

    private InputStream open(Context ctx, Object m, String key) throws Exception {
        ModelLoaderFactory loader = requestManager.glide.registry.find(m);
        if (loader != null) return loader.open(m);
        Uri uri = m instanceof Uri ? (Uri) m : Uri.parse(key);
        String scheme = uri.getScheme(), path = uri.getPath();
        if (scheme == null) return new FileInputStream(key);
        if (scheme.equals("file") && path.startsWith("/android_asset/")) return ctx.getAssets().open(path.substring(15));
        if (scheme.startsWith("http")) {
            // The CDN stand-in: no network; the URL's path is served from cdn/ on the class path (stubs/cdn).
            InputStream in = RequestBuilder.class.getResourceAsStream("/cdn" + path);
            if (in == null) throw new FileNotFoundException(key);
            return in;
        }
        return ctx.getContentResolver().openInputStream(uri);
    }
}
