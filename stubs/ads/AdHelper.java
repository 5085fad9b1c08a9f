// Stand-in for AdMob AdView under the name VideoListActivity and WallpaperActivity use: the same banner as app.ads.BannerView.
package ads;

import android.content.Context;

public final class AdHelper extends app.ads.BannerView {
    public AdHelper(Context context) {
        super(context);
    }
}
