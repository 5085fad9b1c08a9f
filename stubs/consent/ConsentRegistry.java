// Stand-in for the UMP entry point (UserMessagingPlatform.getConsentInformation, not served here):
// one registry per process.
package consent;

import android.content.Context;

public final class ConsentRegistry {
    private static ConsentRegistry instance;
    public final ConsentInformationProvider informationProvider = new ConsentInformationProvider();

    /**
     * The context is ignored, so every caller gets the same registry.
     */
    public static synchronized ConsentRegistry get(Context context) {
        if (instance == null) {
            instance = new ConsentRegistry();
        }
        return instance;
    }
}
