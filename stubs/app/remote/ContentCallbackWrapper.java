// Stand-in for AdMob's wrapper of FullScreenContentCallback (not served here): passes the shown ad's events on to the callback.
package app.remote;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ContentCallbackWrapper {
    private final FullScreenContentCallback callback;

    public ContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.onAdShowedFullScreenContent();
    }

    public void onAdDismissed() {
        callback.onAdDismissedFullScreenContent();
    }

    public void onAdFailedToShow() {
        callback.onAdFailedToShowFullScreenContent();
    }
}
