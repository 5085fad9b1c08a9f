// Stand-in for a GMS measurement long preference (not served here).
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public class II {
    private final SharedPreferences store;
    private final String key;

    public II(SharedPreferences store, String key) {
        this.store = store;
        this.key = key;
    }

    public long b() { return store.getLong(key, 0L); }

    public void c(long value) { store.edit().putLong(key, value).apply(); }
}
