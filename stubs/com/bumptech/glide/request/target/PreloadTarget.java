// Stand-in for Glide PreloadTarget: keeps nothing, so a load into it only fills the caches.
package com.bumptech.glide.request.target;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;

public class PreloadTarget extends CustomTarget<Object> {
    /** Glide's target clears its request through the manager; this stand-in tracks no requests. */
    public PreloadTarget(RequestManager requestManager) {}

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {}
}
