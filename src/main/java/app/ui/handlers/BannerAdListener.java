package app.ui.handlers;

import app.ads.AdListener;
import app.ads.AdLoadError;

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
    public void onAdFailedToLoad(AdLoadError error) {
        handler.onResult(false);
    }
}
