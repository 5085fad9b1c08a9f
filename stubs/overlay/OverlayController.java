// Stand-in for AdMob BaseAdView as the type MainActivity and AdsManager.exitAdView hold: app.ads.BaseBannerView implements it.
package overlay;

public interface OverlayController {
    void destroy();
}
