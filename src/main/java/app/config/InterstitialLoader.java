/*
 * Writes interstitial load results into AdsManager's static fields. On success it stores the ad,
 * attaches an AdFullScreenCallback and resets the failure counter; on failure it clears the ad and
 * adds one to the counter.
 */
package app.config;

import android.app.Activity;
import android.os.RemoteException;

import app.interstitial.LoadedInterstitialAd;
import app.remote.ContentCallbackWrapper;
import app.remote.RemoteAdBinder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import logging.AdsLog;

/**
 * Receives the interstitial load outcome: onAdFailedToLoad on failure, onAdLoaded on success. Both clear
 * interstitialLoading so loadInterstitial can start another request.
 */
public final class InterstitialLoader extends InterstitialAdLoadCallback {
    /**
     * The activity argument is accepted but not kept.
     */
    public InterstitialLoader(Activity activity) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdsManager.interstitialAd = null;
        AdsManager.interstitialLoading = false;
        // AdsManager.showInterstitialOrFinish stops showing ads once this reaches 5.
        AdsManager.interstitialFailCount += 1;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdsManager.interstitialAd = interstitialAd;
        AdsManager.interstitialLoading = false;
        try {
            AdFullScreenCallback callback = new AdFullScreenCallback();
            // The callback is attached through the concrete ad's remote binder; a cast failure or
            // any other exception is only logged, and the ad stays stored.
            LoadedInterstitialAd loadedAd = (LoadedInterstitialAd) interstitialAd;
            try {
                RemoteAdBinder binder = loadedAd.binder;
                if (binder != null) {
                    binder.setContentCallback(new ContentCallbackWrapper(callback));
                }
            } catch (RemoteException e) {
                AdsLog.error("#007 Could not call remote method.", e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // The counter is reset even if attaching the callback failed, since both catches fall
        // through to here.
        AdsManager.interstitialFailCount = 0;
    }
}
