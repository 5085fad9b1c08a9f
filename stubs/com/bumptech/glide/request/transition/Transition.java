// Stand-in for Glide Transition (always null here: no animations).
package com.bumptech.glide.request.transition;

public interface Transition<R> {}
