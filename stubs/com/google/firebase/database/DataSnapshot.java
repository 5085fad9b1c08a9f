// Stand-in for Firebase Realtime Database DataSnapshot (not served here).
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final String key;
    private final Object value;

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** The value mapped onto the class's fields. */
    public <T> T getValue(Class<T> type) {
        // Gson maps by field name, ignoring getters, setters and @PropertyName, which Firebase's
        // mapper uses.
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    /** Children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) list.add(new DataSnapshot(e.getKey(), e.getValue()));
        }
        return list;
    }
}
