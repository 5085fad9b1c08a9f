// Stand-in for Guava MoreObjects.ToStringHelper (not served here).
package text;

import callbacks.ToStringEntry;

public class ToStringHelper {
    public ToStringEntry tail;
}
