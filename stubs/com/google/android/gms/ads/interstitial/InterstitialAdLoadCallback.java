// Stand-in for AdMob InterstitialAdLoadCallback (not served here).
package com.google.android.gms.ads.interstitial;

import app.ads.AdLoadError;
import app.interstitial.FullScreenAd;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(AdLoadError error);

    public abstract void onAdLoaded(FullScreenAd ad);
}
