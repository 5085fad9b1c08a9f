// Stand-in for AdMob AdView under the name MainActivity uses: the same banner as app.ads.BannerView.
package overlay;

import android.content.Context;

public final class LoadingOverlay extends app.ads.BannerView {
    public LoadingOverlay(Context context) {
        super(context);
    }
}
