// Stand-in for the GMS measurement "FA" logger (not served here).
package measurement;

public class Logger {
    public LogChannel info, debug, error, verbose, warning, notice;
}
