// Stand-in for Glide AppGlideModule.
package com.bumptech.glide.module;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    /** Glide calls it once, when it is created. */
    public void registerComponents(Context context, Glide glide, Registry registry) {}
}
