// Stand-in for AdMob's wrapper of FullScreenContentCallback (not served here); the callback's hooks
// are P showed, L dismissed, N failed to show.
package app.remote;

import com.bumptech.glide.c_2;

public final class ContentCallbackWrapper {
    private final c_2 callback;

    public ContentCallbackWrapper(c_2 callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.P();
    }

    public void onAdDismissed() {
        callback.L();
    }

    public void onAdFailedToShow() {
        callback.N();
    }
}
