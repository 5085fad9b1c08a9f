// Stand-in for FirebaseDatabase (not served here): one repo over the local tree.
package com.google.firebase.database;

import events.EventRouter;
import keys.IndexKey;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final EventRouter repo = new EventRouter("/firebase/database.json");

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, new IndexKey(path));
    }
}
