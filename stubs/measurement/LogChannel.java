// Stand-in for a GMS measurement log level channel (not served here).
package measurement;

public class LogChannel {
    public void log(String message) { }

    public void logValue(Object value, String message) { }

    public void logValues(Object a, Object b, String message) { }
}
