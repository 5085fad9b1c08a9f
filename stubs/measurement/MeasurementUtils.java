// Stand-in for the GMS measurement utils (not served here).
package measurement;

import android.content.Context;

public class MeasurementUtils extends EngineComponent {
    public void initUtils() { }

    public boolean isDebugApp(String pkg, String debugApp) { return false; }

    public long getTriggerApiVersion() { return 0L; }

    public boolean hasPermission(String p) { return false; }

    public void returnLong(BundleReceiver receiver, long value) { }

    public int getGmsVersion() { return 0; }

    public static boolean isReceiverEnabled(Context c) { return false; }

    public static boolean isServiceEnabled(Context c) { return false; }

    public static boolean appIdChanged(String gmp, String storedGmp, String adMob, String storedAdMob) { return false; }
}
