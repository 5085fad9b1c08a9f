/*
 * deliver is the public, final entry point and simply forwards to the subclass's onResponse.
 */
package com.galnonia.psychologyfacts.data.callbacks;

/** Receives a data answer; loaders hand it over through deliver. */
public abstract class ResponseCallback<T> {
    protected abstract void onResponse(T result);

    public final void deliver(T result) {
        onResponse(result);
    }
}
