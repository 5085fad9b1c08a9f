// Stand-in for Glide under its real name; the implementation is b_2.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide extends b_2 {
    Glide(Context context) {
        super(context);
    }

    public static q_2 with(Activity activity) {
        return e(activity);
    }

    public static Glide get(Context context) {
        return (Glide) a(context);
    }

    /** clearMemory(). */
    public void b() {
        v.e(0);
        u.j();
        x.a();
    }
}
