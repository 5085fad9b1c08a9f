package app.config;

import app.tasks.TaskSuccessListener;

/**
 * The result is cast to byte[]; any other result type throws ClassCastException.
 */
public final class SuccessCallback implements TaskSuccessListener {
    public final ByteArrayCallback callback;

    public SuccessCallback(ByteArrayCallback byteArrayCallback) {
        this.callback = byteArrayCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.callback.onBytes((byte[]) obj);
    }
}
