// Stand-in for Glide RequestBuilder under its real name; the implementation is o_2.
package com.bumptech.glide;

import android.widget.ImageView;

public class RequestBuilder extends o_2 {
    protected RequestBuilder(q_2 manager, Object model, boolean bitmap) {
        super(manager, model, bitmap);
    }

    /** load(String). */
    public RequestBuilder V(String url) {
        model = url;
        return this;
    }

    public void into(ImageView view) {
        N(view);
    }
}
