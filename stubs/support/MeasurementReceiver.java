// Stand-in for the GMS measurement app receiver (not served here): a TRIGGERS_AVAILABLE broadcast starts trigger registration.
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.MeasurementRuntime;
import measurement.TriggerTask;

public class MeasurementReceiver extends BroadcastReceiver {
    private final MeasurementRuntime runtime;

    public MeasurementReceiver(MeasurementRuntime runtime, int kind, int flags) { this.runtime = runtime; }

    @Override public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(intent.getAction()))
            new Thread(new TriggerTask(runtime.eventEngine, 0)).start();
    }
}
