// Stand-in for the Firebase RTDB LogWrapper (not served here).
package logging;

import android.util.Log;

public class LogWrapper {
    private final String component;
    public boolean debugEnabled;

    public LogWrapper(String component) { this.component = component; }

    public boolean isDebugEnabled() { return debugEnabled; }

    public void debug(String message, Throwable t) { Log.d(component, message, t); }
}
