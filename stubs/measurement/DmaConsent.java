// Stand-in for the GMS measurement DMA consent (not served here): ad_user_data status, source, stored form "source:status".
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

public class DmaConsent {
    public final EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
    public final int source;
    public final String serialized;

    public DmaConsent(EnumMap map, int source, Boolean dmaRegion, String cps) {
        if (map != null) statuses.putAll(map);
        this.source = source;
        ConsentStatus s = statuses.get(ConsentType.AD_USER_DATA);
        serialized = source + ":" + (s == null ? ConsentStatus.UNINITIALIZED : s).ordinal();
    }

    public DmaConsent(Boolean adUserData, int source, Boolean dmaRegion, String cps) {
        this(ConsentState.map(ConsentType.AD_USER_DATA, ConsentStatus.of(adUserData)), source, dmaRegion, cps);
    }

    // Nothing stored yet reads as source 100, which any source may override.
    public static DmaConsent parse(String s) {
        if (s == null) return new DmaConsent((Boolean) null, 100, null, null);
        String[] p = s.split(":");
        return new DmaConsent(ConsentState.map(ConsentType.AD_USER_DATA, ConsentStatus.values()[Integer.parseInt(p[1])]),
                Integer.parseInt(p[0]), null, null);
    }

    public static DmaConsent fromBundle(int source, Bundle b) {
        return new DmaConsent(ConsentState.read(b, ConsentType.AD_USER_DATA), source, null, null);
    }

    public static Boolean personalizedAds(Bundle b) {
        ConsentStatus s = ConsentStatus.of(b.getString("ad_personalization"));
        return s == ConsentStatus.UNINITIALIZED ? null : Boolean.valueOf(s == ConsentStatus.GRANTED);
    }
}
