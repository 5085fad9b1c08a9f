// Stand-in for the Firebase RTDB RetryHelper (not served here): its scheduled retry.
package retry;

import java.util.concurrent.ScheduledFuture;

public class RetryHelper {
    public ScheduledFuture<?> scheduledTask;
}
