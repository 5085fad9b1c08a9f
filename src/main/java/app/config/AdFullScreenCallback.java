package app.config;

/**
 * Every event except K drops the stored ad so the same instance is not shown again; only P marks
 * an ad visible.
 */
public final class AdFullScreenCallback extends com.bumptech.glide.c_2 {
    @Override
    public final void K() {
        AdsManager.adVisible = false;
    }

    @Override
    public final void L() {
        AdsManager.interstitialAd = null;
        AdsManager.adVisible = false;
    }

    @Override
    public final void N() {
        AdsManager.interstitialAd = null;
        AdsManager.adVisible = false;
    }

    @Override
    public final void P() {
        AdsManager.interstitialAd = null;
        AdsManager.adVisible = true;
    }
}
