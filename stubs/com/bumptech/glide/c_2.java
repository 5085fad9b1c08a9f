// Stand-in for Glide AppGlideModule and AdMob FullScreenContentCallback (the code names both c_2): hooks with empty defaults.
package com.bumptech.glide;

import android.content.Context;

public abstract class c_2 {
    /** registerComponents: b_2 calls it once, when it is created. */
    public void Z(Context context, b_2 glide, l_2 registry) {}

    // Full-screen ad events, called by the ads stand-in.
    public void K() {}

    public void L() {}

    public void N() {}

    public void P() {}
}
