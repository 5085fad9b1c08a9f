// Stand-in for the GMS measurement service-side upload controller (not served here).
package measurement;

import time.WallClock;

import java.util.List;

public class UploadController {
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
    public boolean initialized;

    public static void checkComponent(Object c) { }

    public void ensureReady() { }

    public AppInfo getAppInfo(String appId) { return null; }

    public void removeProperty(UserPropertyRequest r, AppInfo a) { }

    public void setProperty(UserPropertyRequest r, AppInfo a) { }

    public Scheduler getScheduler() { return null; }

    public MeasurementConfig getConfig() { return null; }

    public Logger getLogger() { return null; }

    public WallClock getClock() { return null; }

    public void processPending() { }

    public void startUploads() { }
}
