// Stand-in for the GMS thread utils (not served here).
package core;

import android.os.Looper;

public final class Threads {
    public static boolean isMainThread() { return Looper.getMainLooper().getThread() == Thread.currentThread(); }
}
