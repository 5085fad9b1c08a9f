// Stand-in for the GMS measurement app metadata module (not served here).
package measurement;

public class AppIdentity extends EngineComponent {
    public long lastUpdated, configVersion;
    public String instanceId, adMobAppId;

    public AppIdentity(MeasurementRuntime runtime) { }

    public void initIdentity() { }

    public String getPackageName() { return null; }

    public String getGmpAppId() { return null; }

    public void resetIdentity() { }
}
