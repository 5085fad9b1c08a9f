// Stand-in for a GMS measurement log level channel (not served here): writes to android.util.Log, tag FA.
package measurement;

import android.util.Log;

public class LogChannel {
    private final int priority;

    public LogChannel(int priority) { this.priority = priority; }

    public void log(String message) { Log.println(priority, "FA", message); }
    public void logValue(Object value, String message) { log(message + ": " + value); }
    public void logValues(Object a, Object b, String message) { log(message + ": " + a + ", " + b); }
}
