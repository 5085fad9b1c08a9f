// Stand-in for AdMob InterstitialAdLoadCallback (not served here): M = onAdFailedToLoad, O = onAdLoaded.
package com.google.android.gms.internal.ads;

import app.ads.AdLoadError;

public abstract class GA {
    public abstract void M(AdLoadError error);

    public abstract void O(Object ad);
}
