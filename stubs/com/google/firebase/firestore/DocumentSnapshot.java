// Stand-in for Cloud Firestore DocumentSnapshot (not served here).
package com.google.firebase.firestore;

import com.google.gson.Gson;

public final class DocumentSnapshot {
    private static final Gson GSON = new Gson();
    private final String id;
    private final Object data;

    public DocumentSnapshot(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The document mapped onto the class's fields. */
    public <T> T toObject(Class<T> type) {
        // Gson builds the object here; Firestore's own mapper needs a no-argument constructor.
        return GSON.fromJson(GSON.toJsonTree(data), type);
    }
}
