// Stand-in for Guava Futures.getDone (not served here; Guava's own package stays free for the Guava that Robolectric loads).
package support;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Futures {
    /**
     * Always null, while Guava returns the future's value.
     */
    public static <V> V getDone(Future<V> future) throws ExecutionException { return null; }
}
