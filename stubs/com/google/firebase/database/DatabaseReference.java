// Stand-in for Firebase Realtime Database DatabaseReference (not served here).
package com.google.firebase.database;

import events.EventRouter;
import keys.IndexKey;

public final class DatabaseReference extends Query {
    public DatabaseReference(EventRouter repo, IndexKey path) {
        super(repo, path);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(repo, path.child(name));
    }
}
