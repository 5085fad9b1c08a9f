/*
 * Single-method callback; loaded is true on load and false on failure, as BannerAdListener passes
 * it.
 */
package app.ui.handlers;

/** Told whether the banner of AdsManager.loadBanner loaded. */
public interface BannerResultHandler {
    void onResult(boolean loaded);
}
