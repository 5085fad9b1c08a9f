// Stand-in for Firebase Storage FirebaseStorage (not served here): files under firebase/storage/ on the class path.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    /** The root. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
