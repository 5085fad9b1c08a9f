// Stand-in for Glide Util.assertMainThread().
package threads;

import android.os.Looper;

public final class ThreadUtils {
    public static void assertMain() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
