// Stand-in for Firebase Realtime Database Constants (not served here).
package events;

import keys.IndexKey;

public final class QueryDefaults {
    public static final IndexKey DEFAULT_INDEX = new IndexKey(".info");
}
