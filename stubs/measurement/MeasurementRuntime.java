// Stand-in for the GMS measurement runtime (not served here): holds its components and init counters.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

import packages.PackageChecks;
import session.SessionHelper;
import time.WallClock;

import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementRuntime implements TaskHost {
    public final Context context;
    public final long startTime = System.currentTimeMillis();
    public final WallClock clock = new WallClock();
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public int expectedComponents;
    public boolean initialized;
    public String origin;
    public Scheduler scheduler = new Scheduler();
    public Logger logger = new Logger();
    public MeasurementConfig config;
    public MeasurementUtils utils;
    public MeasurementPrefs prefs;
    public EventEngine eventEngine;
    public EngagementTracker engagementTracker;
    public SessionHelper sessionHelper;
    public EnvironmentInfo environmentInfo;
    public AppIdentity appIdentity;
    public LocalStore localStore;
    public ServiceClient serviceClient;

    public MeasurementRuntime(Context context) {
        this.context = context;
        config = new MeasurementConfig(context);
        utils = new MeasurementUtils(this);
        prefs = new MeasurementPrefs(this);
        eventEngine = new EventEngine(this);
        eventEngine.register();
        engagementTracker = new EngagementTracker(this);
        engagementTracker.register();
        sessionHelper = new SessionHelper(this);
        sessionHelper.register();
    }

    public static void checkComponent(Object c) {
        if (c == null) throw new IllegalStateException("Component not created");
    }

    public static void checkStore(EngineComponent c) {
        checkComponent(c);
        if (!c.initialized) throw new IllegalStateException("Component not initialized: " + c.getClass());
    }

    public static void checkModule(EngineComponent c) {
        checkComponent(c);
        if (!c.registered) throw new IllegalStateException("Component not initialized: " + c.getClass());
    }

    public AppIdentity getAppIdentity() { return appIdentity; }
    public ServiceClient getServiceClient() { return serviceClient; }
    @Override public Object prepare() { return config; }
    @Override public Scheduler getScheduler() { return scheduler; }

    // Uploads need the network permissions and the measurement receiver and service (or an instant app / test run).
    public boolean canUpload() {
        return utils.hasPermission("android.permission.INTERNET") && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (PackageChecks.of(context).isInstantApp() || config.isTestRun()
                || MeasurementUtils.isReceiverEnabled(context) && MeasurementUtils.isServiceEnabled(context));
    }

    public boolean isEnabled() {
        SharedPreferences p = prefs.getPreferences();
        if (p.contains("measurement_enabled")) return p.getBoolean("measurement_enabled", true);
        Boolean b = config.getBoolean("firebase_analytics_collection_enabled");
        return b == null || b;
    }

    public void verifyAppIdentity() { appIdentity.checkInitialized(); }
}
