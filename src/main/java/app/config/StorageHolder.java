/*
 * Root Firebase Storage reference, obtained once when the class loads.
 */
package app.config;

public abstract class StorageHolder {
    public static final com.google.firebase.storage.StorageReference storage = com.google.firebase.storage.FirebaseStorage.getInstance().getReference();
}
