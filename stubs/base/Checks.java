// Stand-in for the GMS Preconditions (not served here).
package base;

public final class Checks {
    public static <T> T notNull(T o) {
        if (o == null) throw new NullPointerException("null reference");
        return o;
    }

    public static void state(String message, boolean condition) {
    }
}
