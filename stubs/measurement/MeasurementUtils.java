// Stand-in for the GMS measurement utils (not served here): permission, package and version checks.
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ext.SdkExtensions;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.V_2;

public class MeasurementUtils extends EngineComponent {
    public MeasurementUtils(MeasurementRuntime runtime) { super(runtime); }

    public void initUtils() { }

    public boolean isDebugApp(String pkg, String debugApp) { return !TextUtils.isEmpty(debugApp) && debugApp.equals(pkg); }

    // 1 when the ad-services measurement API is present.
    public long getTriggerApiVersion() {
        return Build.VERSION.SDK_INT >= 33 && SdkExtensions.getExtensionVersion(1000000) >= 4 ? 1 : 0;
    }

    public boolean hasPermission(String p) { return getContext().checkCallingOrSelfPermission(p) == PackageManager.PERMISSION_GRANTED; }

    public void returnLong(V_2 receiver, long value) {
        Bundle b = new Bundle();
        b.putLong("r", value);
        try {
            receiver.i0(b);
        } catch (RemoteException e) {
            getLogger().warning.logValue(e, "Error returning long value to wrapper");
        }
    }

    public int getGmsVersion() {
        try {
            return getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isReceiverEnabled(Context c) { return enabled(c, "com.google.android.gms.measurement.AppMeasurementReceiver", true); }

    public static boolean isServiceEnabled(Context c) { return enabled(c, "com.google.android.gms.measurement.AppMeasurementService", false); }

    private static boolean enabled(Context c, String cls, boolean receiver) {
        ComponentName n = new ComponentName(c, cls);
        PackageManager pm = c.getPackageManager();
        try {
            return (receiver ? pm.getReceiverInfo(n, 0) : pm.getServiceInfo(n, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean appIdChanged(String gmp, String storedGmp, String adMob, String storedAdMob) {
        return differs(gmp, storedGmp) || differs(adMob, storedAdMob);
    }

    private static boolean differs(String a, String b) { return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && !a.equals(b); }
}
