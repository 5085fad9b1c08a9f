// Stand-in for the AdMob SDK log (not served here).
package logging;

import android.util.Log;

public final class AdsLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
