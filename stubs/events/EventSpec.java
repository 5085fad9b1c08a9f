// Stand-in for Firebase Realtime Database ValueEventRegistration (not served here).
package events;

import com.google.firebase.database.Query;

public final class EventSpec {
    private final Query query;
    final ValueListener listener;

    public EventSpec(Query query, ValueListener listener) {
        this.query = query;
        this.listener = listener;
    }

    public Query getQuery() {
        return query;
    }
}
