// Stand-in for the GMS measurement engagement tracker (not served here): its engagement timer.
package measurement;

import android.os.SystemClock;

public class EngagementTracker extends EngineComponent {
    public final Timer timer = new Timer();

    public EngagementTracker(MeasurementRuntime runtime) { super(runtime); }

    public static class Timer {
        public long startedAt;

        public void restart() { startedAt = SystemClock.elapsedRealtime(); }
    }
}
