// Stand-in for the GMS measurement service-side upload controller (not served here): components, apps, pending work.
package measurement;

import android.content.Context;

import time.WallClock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadController {
    public final Context context;
    public final Scheduler scheduler = new Scheduler();
    public final Logger logger = new Logger();
    public final MeasurementConfig config;
    public final WallClock clock = new WallClock();
    public final Map<String, AppInfo> apps = new HashMap<>();
    public List<Runnable> pendingTasks;
    public ConnectivityHelper connectivity;
    public MeasurementDatabase database;
    public MetadataSource metadataSource;
    public UploadStore uploadStore;
    public UploadScheduler uploadScheduler;
    public AudienceEvaluator audienceEvaluator;
    public UploadDispatcher uploadDispatcher;
    public UploadHelper uploadHelper;
    public int expectedComponents, initializedComponents;
    public boolean initialized, uploading;

    public UploadController(Context context) {
        this.context = context;
        config = new MeasurementConfig(context);
    }

    public static void checkComponent(Object c) {
        if (c == null) throw new IllegalStateException("Upload Component not created");
    }

    public void ensureReady() {
        if (!initialized) throw new IllegalStateException("UploadController is not initialized");
    }

    public AppInfo getAppInfo(String appId) { return apps.get(appId); }
    public void removeProperty(UserPropertyRequest r, AppInfo a) { a.properties.remove(r.property.name); }
    public void setProperty(UserPropertyRequest r, AppInfo a) { a.properties.put(r.property.name, r.property.getValue()); }
    public Scheduler getScheduler() { return scheduler; }
    public MeasurementConfig getConfig() { return config; }
    public Logger getLogger() { return logger; }
    public WallClock getClock() { return clock; }

    public void processPending() {
        List<Runnable> run = pendingTasks;
        pendingTasks = null;
        if (run != null) for (Runnable r : run) r.run();
    }

    public void startUploads() { uploading = true; }
}
