// Stand-in for the GMS measurement storage consent (not served here).
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

public class ConsentState {
    public int source;

    public ConsentState(EnumMap map, int source) { }

    public ConsentState(Boolean adStorage, Boolean analyticsStorage, int source) { }

    public static ConsentState fromBundle(int source, Bundle b) { return null; }

    public static boolean canOverride(int newSource, int oldSource) { return false; }

    public boolean hasValues() { return false; }

    public boolean isGranted(ConsentType t) { return false; }
}
