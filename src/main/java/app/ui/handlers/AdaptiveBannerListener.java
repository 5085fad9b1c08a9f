/*
 * Ad listener that ties the banner's load outcome to both the frame and a BooleanCallback. The
 * callback always runs after the frame has changed, so it sees the frame either visible or
 * emptied.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.config.BooleanCallback;

/**
 * Adaptive banner listener of AdsManager.loadAdaptiveBanner: a loaded banner shows its frame; a
 * failed one is taken out of the frame so the callback can fill it with something else.
 */
public final class AdaptiveBannerListener extends AdListener {
    public final FrameLayout frame;
    public final BooleanCallback callback;

    public AdaptiveBannerListener(FrameLayout frame, BooleanCallback callback) {
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        frame.setVisibility(View.VISIBLE);
        callback.onResult(true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing the frame drops the failed ad view. Visibility is left to the callback, which
        // in ActivityTask and DelayedVideoTask sets it to GONE.
        frame.removeAllViews();
        callback.onResult(false);
    }
}
