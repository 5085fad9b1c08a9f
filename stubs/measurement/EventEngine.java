// Stand-in for the GMS measurement front end behind Analytics (not served here).
package measurement;

import android.content.SharedPreferences;

import callbacks.CallbackHolder;
import session.SessionHelper;

import java.util.List;

public class EventEngine extends EngineComponent {
    public SharedPreferences.OnSharedPreferenceChangeListener tcfListener;
    public TcfTask tcfTask;
    public ConsentSignals consentSignals;
    public CallbackHolder eventInterceptor;
    public boolean registeringTrigger;
    public int triggerState;

    /**
     * Each method in this class does nothing or returns null here.
     */
    public void applyConsent(ConsentState c, long time, boolean update) { }

    public void setConsent(ConsentState c) { }

    public void applyDmaConsent(DmaConsent c, boolean update) { }

    public void setUserProperty(String origin, String name, String value, boolean b) { }

    public SessionHelper getSessionHelper() { return null; }

    public void refreshTcfData() { }

    public void onAppInstanceId(String id) { }

    public void startCollection() { }

    public List<TriggerUri> getPendingTriggers() { return null; }

    public void processTriggers() { }

    public void setMeasurementEnabled(Boolean enabled, boolean b) { }
}
