// Stand-in for AdMob AdSize (not served here): a banner size in dp; only the height is kept, as
// nothing reads the width.
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class BannerSize {
    public static final BannerSize DEFAULT = new BannerSize(320, 50);
    public static final BannerSize TABLET = new BannerSize(728, 90);
    public final int height;

    BannerSize(int width, int height) {
        this.height = height;
    }

    /** Anchored adaptive size: the given width, 15% of the screen height kept within 50..90 dp. */
    public static BannerSize forWidth(Context context, int widthDp) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int h = Math.round(m.heightPixels / m.density * 0.15f);
        return new BannerSize(widthDp, Math.max(50, Math.min(90, h)));
    }
}
