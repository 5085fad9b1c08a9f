// Stand-in for AndroidX BuildCompat (not served here).
package platform;

import android.os.Build;

public final class BuildInfo {
    public static boolean isAtLeastT() { return Build.VERSION.SDK_INT >= 33; }
}
