// Stand-in for the GMS measurement engagement tracker (not served here).
package measurement;

public class EngagementTracker extends EngineComponent {
    public Timer timer;

    public static class Timer {
        public void restart() { }
    }
}
