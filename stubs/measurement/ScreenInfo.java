// Stand-in for the GMS measurement current-screen params (not served here).
package measurement;

public class ScreenInfo {
    public long screenId;
    public String screenName, screenClass;
}
