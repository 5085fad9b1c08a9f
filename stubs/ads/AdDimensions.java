// Stand-in for AdMob AdSize under the name QuotePreviewActivity uses (app.ads.BannerSize).
package ads;

import app.ads.BannerSize;

public final class AdDimensions {
    public static final BannerSize STANDARD_BANNER = BannerSize.DEFAULT;
}
