/*
 * Thin adapter from the ad library's listener to BannerResultHandler: a load passes true and a
 * failure passes false. The error's details are not forwarded.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener of AdsManager.loadBanner (kind 5): reports loaded or failed to the handler.
 */
public final class BannerAdListener extends AdListener {
    public final BannerResultHandler handler;

    public BannerAdListener(int kind, BannerResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdLoaded() {
        handler.onResult(true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        handler.onResult(false);
    }
}
