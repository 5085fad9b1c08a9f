// Stand-in for AdMob AdView under the name PictureQuotesListActivity uses: the same banner as app.ads.BannerView.
package app.ads;

import android.content.Context;

public final class AdBanner extends BannerView {
    public AdBanner(Context context) {
        super(context);
    }
}
