// Stand-in for AndroidX ContextCompat.Api26Impl (not served here): its receiver registration.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class ReceiverApi26 {
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
        // Registers nothing here, where AndroidX calls Context.registerReceiver.
        return null;
    }
}
