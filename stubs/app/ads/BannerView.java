// Stand-in for AdMob AdView (not served here); all behaviour is in BaseBannerView.
package app.ads;

import android.content.Context;

public class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}
