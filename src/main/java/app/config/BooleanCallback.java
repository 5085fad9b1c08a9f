/*
 * Callback that delivers a single true or false outcome.
 */
package app.config;

public interface BooleanCallback {
    void onResult(boolean granted);
}
