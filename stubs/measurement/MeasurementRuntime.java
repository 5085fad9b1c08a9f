// Stand-in for the GMS measurement runtime (not served here).
package measurement;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementRuntime {
    public Context context;
    public long startTime;
    public AtomicInteger initializedComponents;
    public int expectedComponents;
    public boolean initialized;
    public String origin;
    public Scheduler scheduler;
    public Logger logger;
    public MeasurementConfig config;
    public MeasurementUtils utils;
    public MeasurementPrefs prefs;
    public EventEngine eventEngine;
    public EngagementTracker engagementTracker;
    public EnvironmentInfo environmentInfo;
    public AppIdentity appIdentity;
    public LocalStore localStore;
    public ServiceClient serviceClient;

    public static void checkComponent(Object c) { }

    public static void checkStore(EngineComponent c) { }

    public static void checkModule(EngineComponent c) { }

    /**
     * Both getters return null here, even when the appIdentity and serviceClient fields are set.
     */
    public AppIdentity getAppIdentity() { return null; }

    public ServiceClient getServiceClient() { return null; }

    public boolean canUpload() { return false; }

    public boolean isEnabled() { return false; }

    public void verifyAppIdentity() { }
}
