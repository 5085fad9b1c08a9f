// Stand-in for Firebase Realtime Database ValueEventRegistration (not served here).
package events;

import com.bumptech.glide.m_2;

public final class EventSpec {
    private final m_2 query;
    final ValueListener listener;

    public EventSpec(m_2 query, ValueListener listener) {
        this.query = query;
        this.listener = listener;
    }

    public m_2 getQuery() {
        return query;
    }
}
