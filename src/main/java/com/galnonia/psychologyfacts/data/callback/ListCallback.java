package com.galnonia.psychologyfacts.data.callback;

import com.galnonia.psychologyfacts.data.callbacks.ResponseCallback;

/** The callback that FactsLoader answers with the facts. */
public abstract class ListCallback<T> extends ResponseCallback<T> {
}
