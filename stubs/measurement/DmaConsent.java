// Stand-in for the GMS measurement DMA consent (not served here).
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

public class DmaConsent {
    public EnumMap<ConsentType, ConsentStatus> statuses;
    public int source;
    public String serialized;

    public DmaConsent(EnumMap map, int source, Boolean dmaRegion, String cps) { }

    public DmaConsent(Boolean adUserData, int source, Boolean dmaRegion, String cps) { }

    public static DmaConsent parse(String s) { return null; }

    public static DmaConsent fromBundle(int source, Bundle b) { return null; }

    public static Boolean personalizedAds(Bundle b) { return null; }
}
