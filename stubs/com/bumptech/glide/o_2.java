// Stand-in for Glide RequestBuilder (obfuscated name): decodes the model and hands it to a view or target on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Executors;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class o_2 extends RequestOptions {
    /** The request manager. */
    public final q_2 U;
    Object model;
    /** asBitmap: the target takes a Bitmap. */
    final boolean bitmap;

    o_2(q_2 manager, Object model, boolean bitmap) {
        U = manager;
        this.model = model;
        this.bitmap = bitmap;
    }

    /** diskCacheStrategy; it changes nothing here. */
    public o_2 f(DiskCacheStrategy strategy) {
        return this;
    }

    /** placeholder. */
    public o_2 i(int resId) {
        placeholder = resId;
        return this;
    }

    /** error. */
    public o_2 r(int resId) {
        error = resId;
        return this;
    }

    /** into(ImageView). */
    public void N(ImageView view) {
        O(new CustomTarget<Object>() {
            @Override
            public void onResourceReady(Object res, Transition<? super Object> t) {
                if (res instanceof Bitmap) view.setImageBitmap((Bitmap) res);
                else view.setImageDrawable((Drawable) res);
            }

            @Override
            public void onLoadFailed(Drawable d) {
                view.setImageDrawable(d);
            }
        }, null, this, Executors.mainThreadExecutor());
    }

    /** into(target, listener (always null here), options, executor): loads now, delivers through executor. */
    @SuppressWarnings("unchecked")
    public void O(CustomTarget target, Object listener, o_2 options, Executor executor) {
        Context ctx = U.glide.context;
        Object res;
        try {
            res = options.decode(ctx, model);
        } catch (Exception e) {
            res = null;
        }
        if (bitmap && !(res instanceof Bitmap)) res = null;
        Object done = res;
        // As Glide: the error drawable, else the placeholder, shows when the source fails.
        int failId = options.error != 0 ? options.error : options.placeholder;
        executor.execute(() -> {
            if (done != null) target.onResourceReady(done, null);
            else target.onLoadFailed(failId != 0 ? ctx.getDrawable(failId) : null);
        });
    }

    private Object decode(Context ctx, Object m) throws Exception {
        if (m instanceof Bitmap) return m;
        if (m instanceof Integer) {
            Drawable d = ctx.getDrawable((Integer) m);
            return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : d;
        }
        String key = String.valueOf(m);
        Bitmap b = U.glide.v.get(key);
        if (b == null) {
            try (InputStream in = open(ctx, m, key)) {
                b = BitmapFactory.decodeStream(in);
            }
            if (b == null) throw new FileNotFoundException("not an image: " + key);
            U.glide.v.put(key, b);
        }
        return b;
    }

    private InputStream open(Context ctx, Object m, String key) throws Exception {
        l_2.Factory loader = U.glide.registry.find(m);
        if (loader != null) return loader.open(m);
        Uri uri = m instanceof Uri ? (Uri) m : Uri.parse(key);
        String scheme = uri.getScheme(), path = uri.getPath();
        if (scheme == null) return new FileInputStream(key);
        if (scheme.equals("file") && path.startsWith("/android_asset/")) return ctx.getAssets().open(path.substring(15));
        if (scheme.startsWith("http")) {
            // The CDN stand-in: no network; the URL's path is served from cdn/ on the class path (stubs/cdn).
            InputStream in = o_2.class.getResourceAsStream("/cdn" + path);
            if (in == null) throw new FileNotFoundException(key);
            return in;
        }
        return ctx.getContentResolver().openInputStream(uri);
    }
}
