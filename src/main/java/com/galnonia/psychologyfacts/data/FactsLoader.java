/*
 * Unlike the parent's list methods, fetchFacts queries on the calling thread and delivers before
 * it returns, with every fact in random order. release just closes the parent's loader.
 */
package com.galnonia.psychologyfacts.data;

import android.content.Context;

import com.galnonia.psychologyfacts.data.callback.ListCallback;

import java.util.ArrayList;

/** The daily notification's loader: all facts in random order, answered on the caller's thread. */
public class FactsLoader extends FactRepository {
    public FactsLoader(Context context) {
        super(context);
    }

    public void fetchFacts(ListCallback<ArrayList<Object>> callback) {
        callback.deliver(query(COLUMNS + " ORDER BY RANDOM()"));
    }

    public void release() {
        close();
    }
}
