package app.config;

import android.app.Activity;
import android.os.RemoteException;

import app.ads.AdLoadError;
import app.interstitial.FullScreenAd;
import app.remote.ContentCallbackWrapper;
import app.remote.RemoteAdBinder;

import com.google.android.gms.internal.ads.GA;
import com.google.android.gms.internal.ads.q9;
import com.google.android.gms.internal.ads.vd;

/**
 * Receives the interstitial load outcome: M on failure, O on success. Both clear
 * interstitialLoading so loadInterstitial can start another request.
 */
public final class InterstitialLoader extends GA {
    public InterstitialLoader(Activity activity) {
    }

    @Override
    public final void M(AdLoadError error) {
        AdsManager.interstitialAd = null;
        AdsManager.interstitialLoading = false;
        // Counts load failures in a row; showInterstitialOrFinish gives up once this reaches 5.
        AdsManager.interstitialShownCount += 1;
    }

    @Override
    public final void O(Object obj) {
        FullScreenAd interstitialAd = (FullScreenAd) obj;
        AdsManager.interstitialAd = interstitialAd;
        AdsManager.interstitialLoading = false;
        try {
            AdFullScreenCallback callback = new AdFullScreenCallback();
            q9 loadedAd = (q9) interstitialAd;
            try {
                RemoteAdBinder binder = loadedAd.c;
                // The callback is attached only when the loaded ad has a binder; remote errors are
                // logged and the ad is still kept.
                if (binder != null) {
                    binder.setContentCallback(new ContentCallbackWrapper(callback));
                }
            } catch (RemoteException e) {
                vd.i("#007 Could not call remote method.", e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // A successful load resets the failure count.
        AdsManager.interstitialShownCount = 0;
    }
}
