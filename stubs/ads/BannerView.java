// Stand-in for AdMob AdView under the name QuotePreviewActivity and TextQuotesListActivity use: the same banner as app.ads.BannerView.
package ads;

import android.content.Context;

public final class BannerView extends app.ads.BannerView {
    public BannerView(Context context) {
        super(context);
    }
}
