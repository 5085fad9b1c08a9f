// Stand-in for the GMS measurement preferences (not served here): one SharedPreferences file plus held state.
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import androidx.emoji2.text.r_2;

import com.google.android.gms.internal.ads.II;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementPrefs extends EngineComponent {
    private final SharedPreferences store;
    public SharedPreferences cachedPreferences;
    public ConsentState consent = new ConsentState(null, 100);
    public final r_2 adPersonalization, consentDiagnosticsPref, appInstanceIdPref, rolloutsPref;
    public final II firstOpenTime, sessionIdPref, lastPauseTime;
    public final BundlePref defaultParamsPref = new BundlePref();
    public final AtomicBoolean initializedFlag = new AtomicBoolean();
    private SparseArray<Long> triggerTimestamps = new SparseArray<>();

    public MeasurementPrefs(MeasurementRuntime runtime) {
        super(runtime);
        store = runtime.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        adPersonalization = new r_2(store, "personalized_ads");
        consentDiagnosticsPref = new r_2(store, "consent_diagnostics");
        appInstanceIdPref = new r_2(store, "app_instance_id");
        rolloutsPref = new r_2(store, "rollouts");
        firstOpenTime = new II(store, "first_open_time");
        sessionIdPref = new II(store, "session_id");
        lastPauseTime = new II(store, "last_pause_time");
    }

    public void initPrefs() { cachedPreferences = store; }

    public ConsentState getConsent() { return consent; }
    public boolean allowsConsentSource(int source) { return ConsentState.canOverride(source, consent.source); }
    public SharedPreferences getPreferences() { return store; }
    public SharedPreferences getDefaultPreferences() { return PreferenceManager.getDefaultSharedPreferences(getContext()); }

    public void setDeferredCollection(boolean b) { cachedPreferences.edit().putBoolean("deferred_analytics_collection", b).apply(); }

    public SparseArray<Long> getTriggerTimestamps() { return triggerTimestamps.clone(); }
    public void setTriggerTimestamps(SparseArray<Long> s) { triggerTimestamps = s; }

    // A session lapses 30 minutes after the last pause.
    public boolean isSessionExpired(long now) { return now - lastPauseTime.b() > 1800000L; }

    public static class BundlePref {
        public Bundle value = new Bundle();

        public Bundle getBundle() { return value; }
    }
}
