// Stand-in for the GMS measurement preferences (not served here).
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementPrefs extends EngineComponent {
    public SharedPreferences cachedPreferences;
    public StringPref adPersonalization, consentDiagnosticsPref, appInstanceIdPref, rolloutsPref;
    public LongPref firstOpenTime, sessionIdPref;
    public BundlePref defaultParamsPref;
    public AtomicBoolean initializedFlag;

    public void initPrefs() { }

    public ConsentState getConsent() { return null; }

    public boolean allowsConsentSource(int source) { return false; }

    public SharedPreferences getPreferences() { return null; }

    public SharedPreferences getDefaultPreferences() { return null; }

    public void setDeferredCollection(boolean b) { }

    public SparseArray<Long> getTriggerTimestamps() { return null; }

    public void setTriggerTimestamps(SparseArray<Long> s) { }

    public boolean isSessionExpired(long now) { return false; }

    public static class BundlePref {
        public Bundle getBundle() { return null; }
    }
}
