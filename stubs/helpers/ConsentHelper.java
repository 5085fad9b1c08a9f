// Stand-in for UMP's internal request helper (not served here): its executor runs the request task
// on the main thread; status is the last consent status learnt.
package helpers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentHelper {
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
    public volatile int status;
}
