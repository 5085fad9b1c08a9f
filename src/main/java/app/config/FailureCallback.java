/*
 * Turns a task failure into a ByteArrayCallback call with null; the exception itself is dropped.
 */
package app.config;

import tasks.FailureListener;

public final class FailureCallback implements FailureListener {
    public final ByteArrayCallback callback;

    public FailureCallback(ByteArrayCallback byteArrayCallback) {
        this.callback = byteArrayCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.callback.onBytes(null);
    }
}
