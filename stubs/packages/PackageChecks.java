// Stand-in for the GMS package-manager wrapper (not served here).
package packages;

import android.content.Context;
import android.os.Build;

public class PackageChecks {
    private final Context context;

    private PackageChecks(Context context) { this.context = context; }

    public static PackageChecks of(Context context) { return new PackageChecks(context); }

    public boolean isInstantApp() { return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp(); }
}
