// Stand-in for AndroidX ContextCompat.Api33Impl (not served here): its receiver registration.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class ReceiverApi33 {
    /**
     * Registers nothing here, where AndroidX calls Context.registerReceiver.
     */
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
        return null;
    }
}
