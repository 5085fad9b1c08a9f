// Stand-in for the GMS thread utils (not served here).
package core;

public final class Threads {
    /**
     * Always false; no looper is checked.
     */
    public static boolean isMainThread() { return false; }
}
