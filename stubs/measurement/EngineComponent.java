// Stand-in for the GMS measurement component base (not served here): runtime link, init flags, shared accessors.
package measurement;

import android.content.Context;

import time.WallClock;

public abstract class EngineComponent {
    public Object runtime;
    public boolean initialized, registered;

    // Every component created is one the runtime expects to be initialized.
    protected EngineComponent(MeasurementRuntime runtime) {
        this.runtime = runtime;
        runtime.expectedComponents++;
    }

    MeasurementRuntime rt() { return (MeasurementRuntime) runtime; }

    public void register() {
        if (registered) throw new IllegalStateException("Can't initialize twice");
        registered = true;
        rt().initializedComponents.incrementAndGet();
    }

    public void checkInitialized() { if (!registered) throw new IllegalStateException("Not initialized"); }
    public void checkOnWorkerThread() { rt().scheduler.checkOnWorkerThread(); }
    public AppIdentity getAppIdentity() { return rt().appIdentity; }
    public Logger getLogger() { return rt().logger; }
    public MeasurementPrefs getPrefs() { return rt().prefs; }
    public MeasurementConfig getConfig() { return rt().config; }
    public ServiceClient getServiceClient() { return rt().serviceClient; }
    public MeasurementUtils getUtils() { return rt().utils; }
    public Context getContext() { return rt().context; }
    public WallClock getClock() { return rt().clock; }
}
