// Stand-in for the GMS measurement service client (not served here): calls queue until a service is bound.
package measurement;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceClient extends EngineComponent {
    public MeasurementService service;
    public final List<Runnable> pending = new ArrayList<>();
    public long lastActive;

    public ServiceClient(MeasurementRuntime runtime) { super(runtime); }

    public void connect() {
        if (service == null) return;
        List<Runnable> run = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : run) r.run();
    }

    public void disconnect() { service = null; }

    public void enqueue(Runnable r) {
        pending.add(r);
        connect();
    }

    public void fetchInstanceId(AtomicReference<String> ref) { enqueue(() -> ref.set(getPrefs().appInstanceIdPref.l())); }

    public AppInfo getAppInfo(boolean b) { return new AppInfo(getAppIdentity().getPackageName()); }

    public boolean usesRemoteService() { return service != null; }

    public void syncConsent(boolean b) { enqueue(new ServiceTask(this, 1)); }

    public void resetIdleTimer() { lastActive = SystemClock.elapsedRealtime(); }
}
