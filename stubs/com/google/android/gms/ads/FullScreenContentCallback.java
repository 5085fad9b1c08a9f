// Stand-in for AdMob FullScreenContentCallback (not served here): hooks with empty defaults.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    // Full-screen ad events, called by the ads stand-in; it never sends K.
    public void K() {}

    public void onAdDismissedFullScreenContent() {}

    /**
     * The SDK's version takes an AdError.
     */
    public void onAdFailedToShowFullScreenContent() {}

    public void onAdShowedFullScreenContent() {}
}
