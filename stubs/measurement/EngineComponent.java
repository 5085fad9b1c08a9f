// Stand-in for the GMS measurement component base (not served here).
package measurement;

import android.content.Context;

import time.WallClock;

public abstract class EngineComponent {
    public Object runtime;
    public boolean initialized;

    public void register() { }

    public void checkInitialized() { }

    public void checkOnWorkerThread() { }

    /**
     * These getters all return null here, where the measurement runtime returns its live
     * components.
     */
    public AppIdentity getAppIdentity() { return null; }

    public Logger getLogger() { return null; }

    public MeasurementPrefs getPrefs() { return null; }

    public MeasurementConfig getConfig() { return null; }

    public ServiceClient getServiceClient() { return null; }

    public MeasurementUtils getUtils() { return null; }

    public Context getContext() { return null; }

    public WallClock getClock() { return null; }
}
