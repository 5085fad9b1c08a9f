// Stand-in for the GMS measurement config (not served here).
package measurement;

public class MeasurementConfig {
    public String debugApp;
    public MetadataSource metadataSource;

    /**
     * Every flag reads as off here.
     */
    public boolean isEnabled(String appId, Flag flag) { return false; }

    public Boolean getBoolean(String key) { return null; }

    public ConsentStatus getConsentStatus(String key) { return null; }

    public boolean isTestRun() { return false; }
}
