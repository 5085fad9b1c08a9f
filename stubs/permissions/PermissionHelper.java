// Stand-in for AndroidX ContextCompat.checkSelfPermission (renamed).
package permissions;

import android.content.Context;
import android.os.Process;

public class PermissionHelper {
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
