// Stand-in for Firebase Storage StorageReference (not served here): a path under firebase/storage/ on the class path.
package com.google.firebase.storage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tasks.TaskHandle;
import tasks.TaskSource;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        // An empty child is accepted here, where Firebase throws IllegalArgumentException for it.
        return new StorageReference((path.isEmpty() ? "" : path + "/") + child.replaceAll("^/+", ""));
    }

    public InputStream openStream() throws IOException {
        InputStream in = path.isEmpty() ? null : StorageReference.class.getResourceAsStream("/firebase/storage/" + path);
        if (in == null) throw new FileNotFoundException("Object does not exist at location: " + path);
        return in;
    }

    /** getBytes(maxDownloadSizeBytes): a task with the file's bytes. */
    public TaskHandle getBytes(long maxSize) {
        TaskSource source = new TaskSource();
        // The whole file is read before the method returns, and the size is checked only after the
        // read.
        try (InputStream in = openStream()) {
            byte[] bytes = in.readAllBytes();
            if (bytes.length > maxSize) throw new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.");
            source.setResult(bytes);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.task;
    }
}
