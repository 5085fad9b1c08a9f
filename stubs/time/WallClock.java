// Stand-in for the GMS DefaultClock (not served here); its readers call System.currentTimeMillis() themselves.
package time;

public class WallClock {
}
