// Stand-in for AndroidX ContextCompat (renamed): permission check and its lock object.
package compat;

import android.content.Context;
import android.os.Process;

public class PermissionHelper {
    public static final Object lock = new Object();

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
