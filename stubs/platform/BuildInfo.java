// Stand-in for AndroidX BuildCompat (not served here).
package platform;

public final class BuildInfo {
    /**
     * Always false, while BuildCompat returns true on API 33 and later.
     */
    public static boolean isAtLeastT() { return false; }
}
