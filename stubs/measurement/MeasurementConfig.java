// Stand-in for the GMS measurement config (not served here): manifest meta-data and flag values.
package measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MeasurementConfig {
    private final Context context;
    public String debugApp;
    public MetadataSource metadataSource;
    public boolean testRun;

    public MeasurementConfig(Context context) { this.context = context; }

    public boolean isEnabled(String appId, Flag flag) { return flag.value; }

    public Boolean getBoolean(String key) {
        try {
            Bundle m = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return m != null && m.containsKey(key) ? Boolean.valueOf(m.getBoolean(key)) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ConsentStatus getConsentStatus(String key) { return ConsentStatus.of(getBoolean(key)); }

    public boolean isTestRun() { return testRun; }
}
