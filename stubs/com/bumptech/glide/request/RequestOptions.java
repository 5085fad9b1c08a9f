// Stand-in for Glide RequestOptions: the options a request is built with (RequestBuilder extends it); the
// disk cache strategy and the decode format change nothing here.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public int placeholder, error;

    /** A no-arg option whose effect the code does not show; it changes nothing here. */
    public RequestOptions i() {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions format(DecodeFormat format) {
        return this;
    }
}
