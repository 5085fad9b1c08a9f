// Stand-in for Glide CustomTarget: receives a request's result on the executor it was started with.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget<T> {
    public abstract void onResourceReady(T resource, Transition<? super T> transition);

    /** The error (else placeholder) drawable, or null. */
    public void onLoadFailed(Drawable errorDrawable) {}
}
