// Stand-in for the GMS measurement "FA" logger (not served here): one channel per level.
package measurement;

import android.util.Log;

public class Logger {
    public final LogChannel info = new LogChannel(Log.INFO), debug = new LogChannel(Log.DEBUG),
            error = new LogChannel(Log.ERROR), verbose = new LogChannel(Log.VERBOSE),
            warning = new LogChannel(Log.WARN), notice = new LogChannel(Log.INFO);
}
