// Stand-in for the GMS measurement app metadata module (not served here): package, app ids, instance id.
package measurement;

import android.content.Context;

public class AppIdentity extends EngineComponent {
    public long lastUpdated, configVersion;
    public String instanceId, adMobAppId;
    private String packageName, gmpAppId;

    // Both registered and initialized, so it counts twice.
    public AppIdentity(MeasurementRuntime runtime) {
        super(runtime);
        runtime.expectedComponents++;
    }

    public void initIdentity() {
        Context c = getContext();
        packageName = c.getPackageName();
        int id = c.getResources().getIdentifier("google_app_id", "string", packageName);
        gmpAppId = id == 0 ? null : c.getString(id);
    }

    public String getPackageName() { return packageName; }
    public String getGmpAppId() { return gmpAppId; }

    // The derived identity is recomputed from scratch.
    public void resetIdentity() { lastUpdated = 0L; }
}
