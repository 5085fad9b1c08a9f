package app.config;

/**
 * Every event except K drops the stored ad so the same instance is not shown again; only a shown ad
 * marks an ad visible.
 */
public final class AdFullScreenCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    @Override
    public final void K() {
        AdsManager.adVisible = false;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdsManager.interstitialAd = null;
        AdsManager.adVisible = false;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        AdsManager.interstitialAd = null;
        AdsManager.adVisible = false;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdsManager.interstitialAd = null;
        AdsManager.adVisible = true;
    }
}
