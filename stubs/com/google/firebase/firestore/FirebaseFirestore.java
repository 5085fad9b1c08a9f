// Stand-in for Cloud Firestore FirebaseFirestore (not served here): collections from firebase/firestore.json on the class path.
package com.google.firebase.firestore;

import org.json.JSONObject;

import query.FirestoreQuery;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final JSONObject root;

    private FirebaseFirestore() {
        try {
            // If the resource cannot be read, the first getInstance throws IllegalStateException,
            // and each later call tries again.
            root = (JSONObject) events.EventRouter.readJson("/firebase/firestore.json");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /** A missing collection has no documents. */
    public FirestoreQuery collection(String collection) {
        JSONObject docs = root.optJSONObject(collection);
        return new FirestoreQuery(docs == null ? new JSONObject() : docs);
    }
}
