package com.galnonia.psychologyfacts.data.callback;

import com.galnonia.psychologyfacts.data.callbacks.ResponseCallback;

/** The other version's name of ResponseCallback. */
public abstract class ListCallback<T> extends ResponseCallback<T> {
}
