// Stand-in for the AdMob SDK log (not served here).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class vd {
    public static void i(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
