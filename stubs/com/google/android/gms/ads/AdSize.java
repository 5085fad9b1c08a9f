// Stand-in for AdMob AdSize (not served here): a banner size in dp; only the height is kept, as
// nothing reads the width.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    private final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /** Anchored adaptive size: the given width, 15% of the screen height kept within 50..90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerSize(Context context, int width) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int h = Math.round(m.heightPixels / m.density * 0.15f);
        return new AdSize(width, Math.max(50, Math.min(90, h)));
    }
}
