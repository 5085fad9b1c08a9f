// Stand-in for AdMob InterstitialAd (not served here): loads at once without network and answers
// on the main thread through the load callback (InterstitialAdLoadCallback).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.interstitial.LoadedInterstitialAd;

public abstract class InterstitialAd {
    /** An empty ad unit fails with code 1 (invalid request), as the SDK does. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit ID"));
            } else {
                callback.onAdLoaded(new LoadedInterstitialAd());
            }
        });
    }

    public abstract void show(Activity activity);
}
