// Stand-in for AdMob FullScreenContentCallback (the code names it c_2): hooks with empty defaults.
package com.bumptech.glide;

public abstract class c_2 {
    // Full-screen ad events, called by the ads stand-in.
    public void K() {}

    public void L() {}

    public void N() {}

    public void P() {}
}
