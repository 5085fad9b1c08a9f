// Stand-in for AdMob BaseAdView (not served here): loads at once without network and then shows a
// grey box with the word "Ad"; the result goes to the AdListener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BaseAdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** An empty ad unit fails with code 1 (invalid request), as the SDK does. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (adUnitId.isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit ID"));
                return;
            }
            setText("Ad");
            setGravity(Gravity.CENTER);
            setTextColor(Color.DKGRAY);
            setBackgroundColor(Color.LTGRAY);
            setMinHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** No refresh timer here, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        setText(null);
        setBackground(null);
    }
}
