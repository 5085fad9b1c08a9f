// Stand-in for the GMS measurement storage consent (not served here): statuses and their source (lower wins).
package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;

public class ConsentState {
    public final EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
    public final int source;

    public ConsentState(EnumMap map, int source) {
        if (map != null) statuses.putAll(map);
        this.source = source;
    }

    public ConsentState(Boolean adStorage, Boolean analyticsStorage, int source) {
        this(map(ConsentType.AD_STORAGE, ConsentStatus.of(adStorage)), source);
        statuses.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.of(analyticsStorage));
    }

    static EnumMap<ConsentType, ConsentStatus> map(ConsentType t, ConsentStatus s) {
        EnumMap<ConsentType, ConsentStatus> m = new EnumMap<>(ConsentType.class);
        m.put(t, s);
        return m;
    }

    static EnumMap<ConsentType, ConsentStatus> read(Bundle b, ConsentType... types) {
        EnumMap<ConsentType, ConsentStatus> m = new EnumMap<>(ConsentType.class);
        for (ConsentType t : types) m.put(t, ConsentStatus.of(b.getString(t.name().toLowerCase(Locale.ROOT))));
        return m;
    }

    public static ConsentState fromBundle(int source, Bundle b) {
        return new ConsentState(read(b, ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE), source);
    }

    public static boolean canOverride(int newSource, int oldSource) { return newSource <= oldSource; }

    public boolean hasValues() {
        for (ConsentStatus s : statuses.values()) if (s != ConsentStatus.UNINITIALIZED) return true;
        return false;
    }

    public boolean isGranted(ConsentType t) { return statuses.get(t) != ConsentStatus.DENIED; }
}
