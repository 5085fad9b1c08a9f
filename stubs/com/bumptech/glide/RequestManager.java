// Stand-in for Glide RequestManager: starts a request for a model.
package com.bumptech.glide;

public class RequestManager {
    final Glide glide;

    public RequestManager(Glide glide) {
        this.glide = glide;
    }

    /** A URL or path String, Uri, drawable resource id, Bitmap, or a model the registry has a loader for (StorageReference). */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(this, model, false);
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder(this, null, true);
    }
}
