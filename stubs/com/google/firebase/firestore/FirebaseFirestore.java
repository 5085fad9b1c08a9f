// Stand-in for Cloud Firestore FirebaseFirestore (not served here): collections from firebase/firestore.json on the class path.
package com.google.firebase.firestore;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.InputStream;
import java.util.Scanner;

import query.FirestoreQuery;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final JSONObject root;

    private FirebaseFirestore() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/firebase/firestore.json")) {
            root = (JSONObject) new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** getInstance */
    public static synchronized FirebaseFirestore b() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /** collection(path): a missing collection has no documents. */
    public FirestoreQuery a(String collection) {
        JSONObject docs = root.optJSONObject(collection);
        return new FirestoreQuery(docs == null ? new JSONObject() : docs);
    }
}
