// Stand-in for AdMob LoadAdError (not served here): nothing reads its code or message, so neither
// is kept.
package com.google.android.gms.ads;

public final class LoadAdError {
    public LoadAdError(int code, String message) {
    }
}
