// Stand-in for the GMS measurement front end behind Analytics (not served here): consent, properties, triggers.
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.dispatch.DispatchTask;
import callbacks.CallbackHolder;
import callbacks.CallbackPair;
import session.SessionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

public class EventEngine extends EngineComponent {
    public SharedPreferences.OnSharedPreferenceChangeListener tcfListener;
    public TcfTask tcfTask;
    public final ConsentSignals consentSignals;
    public CallbackHolder eventInterceptor;
    public boolean registeringTrigger, collecting;
    public int triggerState;
    public ConsentState consent;
    public String appInstanceId;
    public final Bundle tcfData = new Bundle();
    public final Map<String, String> userProperties = new HashMap<>();
    private final List<TriggerUri> pendingTriggers = new ArrayList<>();

    public EventEngine(MeasurementRuntime runtime) {
        super(runtime);
        consentSignals = new ConsentSignals(runtime);
    }

    public void applyConsent(ConsentState c, long time, boolean update) {
        MeasurementPrefs p = getPrefs();
        if (ConsentState.canOverride(c.source, p.consent.source)) p.consent = consent = c;
    }

    public void setConsent(ConsentState c) { consent = c; }

    // Stored and synced on the worker (DispatchTask kind 10).
    public void applyDmaConsent(DmaConsent c, boolean update) { rt().scheduler.post(new DispatchTask(this, 10, c)); }

    public void setUserProperty(String origin, String name, String value, boolean b) { userProperties.put(name, value); }

    public SessionHelper getSessionHelper() { return rt().sessionHelper; }

    public void refreshTcfData() {
        for (Map.Entry<String, ?> e : getPrefs().getDefaultPreferences().getAll().entrySet())
            if (e.getKey().startsWith("IABTCF_")) tcfData.putString(e.getKey(), String.valueOf(e.getValue()));
    }

    public void onAppInstanceId(String id) { appInstanceId = id; }

    public void startCollection() { collecting = true; }

    public List<TriggerUri> getPendingTriggers() { return pendingTriggers; }

    // One trigger registers at a time; with no ad-services API here, registration completes at once (kind 23).
    public void processTriggers() {
        if (registeringTrigger || pendingTriggers.isEmpty()) return;
        registeringTrigger = true;
        FutureTask<Void> registration = new FutureTask<>(() -> { }, null);
        registration.run();
        new DispatchTask(registration, new CallbackPair(this, pendingTriggers.remove(0)), 23).run();
    }

    public void setMeasurementEnabled(Boolean enabled, boolean b) {
        SharedPreferences.Editor e = getPrefs().getPreferences().edit();
        if (enabled == null) e.remove("measurement_enabled"); else e.putBoolean("measurement_enabled", enabled);
        e.apply();
        collecting = rt().isEnabled();
    }
}
