// Stand-in for Firebase Storage FirebaseStorage (not served here; the code names it c_2): files under firebase/storage/ on the class path.
package com.google.firebase.storage;

public final class c_2 {
    private static final c_2 instance = new c_2();

    /** getInstance */
    public static c_2 a() {
        return instance;
    }

    /** getReference: the root */
    public StorageReference c() {
        return new StorageReference("");
    }
}
