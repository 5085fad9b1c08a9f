// Stand-in for Glide RequestManager (obfuscated name): starts a request for a model.
package com.bumptech.glide;

import android.net.Uri;
import com.google.firebase.storage.StorageReference;

public class q_2 {
    final b_2 glide;

    public q_2(b_2 glide) {
        this.glide = glide;
    }

    /** load(Bitmap / Integer resource id). */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(this, model, false);
    }

    public o_2 r(Uri uri) {
        return load(uri);
    }

    public o_2 t(int resId) {
        return load(resId);
    }

    public o_2 u(String url) {
        return load(url);
    }

    public o_2 s(StorageReference ref) {
        return load(ref);
    }

    /** asBitmap(). */
    public RequestBuilder g() {
        return new RequestBuilder(this, null, true);
    }
}
