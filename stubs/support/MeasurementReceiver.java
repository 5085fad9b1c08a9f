// Stand-in for the GMS measurement app receiver (not served here).
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.MeasurementRuntime;

public class MeasurementReceiver extends BroadcastReceiver {
    public MeasurementReceiver(MeasurementRuntime runtime, int kind, int flags) { }

    @Override public void onReceive(Context context, Intent intent) { }
}
