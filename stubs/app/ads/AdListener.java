// Stand-in for AdMob AdListener (not served here): banner events, no-ops unless overridden.
package app.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
