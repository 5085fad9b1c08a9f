// Stand-in for the GMS measurement current-screen params (not served here).
package measurement;

public class ScreenInfo {
    public final long screenId;
    public final String screenName, screenClass;

    public ScreenInfo(long screenId, String screenName, String screenClass) {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
