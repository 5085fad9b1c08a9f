/*
 * Passes a task's success result to a ByteArrayCallback, casting it to byte[]; a result of any
 * other type throws ClassCastException.
 */
package app.config;

import tasks.SuccessListener;

public final class SuccessCallback implements SuccessListener {
    public final ByteArrayCallback callback;

    public SuccessCallback(ByteArrayCallback byteArrayCallback) {
        this.callback = byteArrayCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.callback.onBytes((byte[]) obj);
    }
}
