// Stand-in for the GMS measurement service client (not served here).
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public class ServiceClient extends EngineComponent {
    public MeasurementService service;

    public ServiceClient(MeasurementRuntime runtime) { }

    public void connect() { }

    public void disconnect() { }

    public void enqueue(Runnable r) { }

    public void fetchInstanceId(AtomicReference<String> ref) { }

    public AppInfo getAppInfo(boolean b) { return null; }

    public boolean usesRemoteService() { return false; }

    public void syncConsent(boolean b) { }

    public void resetIdleTimer() { }
}
