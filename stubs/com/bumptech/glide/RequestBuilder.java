// Stand-in for Glide RequestBuilder under its real name; the implementation is o_2.
package com.bumptech.glide;

import android.widget.ImageView;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder extends o_2 {
    protected RequestBuilder(q_2 manager, Object model, boolean bitmap) {
        super(manager, model, bitmap);
    }

    /** load(String). */
    public RequestBuilder V(String url) {
        model = url;
        return this;
    }

    /** apply(options): takes the options' placeholder and error where they are set. */
    public RequestBuilder apply(RequestOptions options) {
        if (options.placeholder != 0) placeholder = options.placeholder;
        if (options.error != 0) error = options.error;
        return this;
    }

    public void into(ImageView view) {
        N(view);
    }
}
