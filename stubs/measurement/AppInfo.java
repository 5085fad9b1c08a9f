// Stand-in for the GMS measurement AppMetadata parcel (not served here): app id and its user properties.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {
    public final String appId;
    public final Map<String, Object> properties = new HashMap<>();

    public AppInfo(String appId) { this.appId = appId; }
}
