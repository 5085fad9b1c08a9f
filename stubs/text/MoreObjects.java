// Stand-in for Guava MoreObjects.toStringHelper (not served here; Guava's own package stays free for the Guava that Robolectric loads).
package text;

public final class MoreObjects {
    public static ToStringHelper toStringHelper(Object self) {
        // Always null, while Guava returns a new helper.
        return null;
    }
}
