// Stand-in for the GMS package-manager wrapper (not served here).
package packages;

import android.content.Context;

public class PackageChecks {
    public static PackageChecks of(Context context) { return null; }

    public boolean isInstantApp() { return false; }
}
