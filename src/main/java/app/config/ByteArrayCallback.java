/*
 * Callback for byte data; SuccessCallback and FailureCallback both deliver to it.
 */
package app.config;

public interface ByteArrayCallback {
    void onBytes(byte[] bytes);
}
