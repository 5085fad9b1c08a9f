// Stand-in for Firebase Realtime Database Query (not served here): key order, start, limits.
package com.google.firebase.database;

import app.dispatch.DispatchTask;
import events.EventRouter;
import events.EventSpec;
import events.ValueListener;
import keys.IndexKey;
import tasks.TaskHandle;
import tasks.TaskSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public final EventRouter repo;
    public final IndexKey path;
    String start;
    int first, last;

    public Query(EventRouter repo, IndexKey path) {
        this.repo = repo;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(repo, path);
        q.start = start;
        q.first = first;
        q.last = last;
        return q;
    }

    /** Children are always read in key order here. */
    public Query orderByKey() {
        return copy();
    }

    /** The code passes whole numbers, compared as keys. */
    public Query startAt(double value) {
        Query q = copy();
        // Firebase rejects a number bound with orderByKey; here it becomes a key string, so 5.9
        // gives "5".
        q.start = String.valueOf((long) value);
        return q;
    }

    public Query limitToFirst(int n) {
        if (n <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        Query q = copy();
        q.first = n;
        return q;
    }

    public Query limitToLast(int n) {
        if (n <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        Query q = copy();
        q.last = n;
        return q;
    }

    /** Registration runs DispatchTask kind 24 on the repo. */
    public void addListenerForSingleValueEvent(ValueListener listener) {
        repo.post(new DispatchTask(new EventSpec(this, listener), this, 24));
    }

    /** A task that the repo settles with the snapshot. */
    public TaskHandle get() {
        TaskSource source = new TaskSource();
        repo.post(() -> source.setResult(read()));
        return source.task;
    }

    /** The snapshot this query selects (an empty match is an empty one; a missing path has a null value). */
    public DataSnapshot read() {
        Object node = repo.valueAt(path.parts);
        if (node instanceof Map && (start != null || first > 0 || last > 0)) {
            List<String> keys = new ArrayList<>(((Map<String, Object>) node).keySet());
            keys.sort(Query::compareKeys);
            if (start != null) keys.removeIf(key -> compareKeys(key, start) < 0);
            if (first > 0 && keys.size() > first) keys = keys.subList(0, first);
            // Both limits can apply here, first then last; Firebase refuses a second limit on one
            // query.
            if (last > 0 && keys.size() > last) keys = keys.subList(keys.size() - last, keys.size());
            Map<String, Object> picked = new LinkedHashMap<>();
            for (String key : keys) picked.put(key, ((Map<String, Object>) node).get(key));
            node = picked;
        }
        String key = path.parts.length == 0 ? null : path.parts[path.parts.length - 1];
        return new DataSnapshot(key, node);
    }

    /** Database key order: integer keys first, by value, then the others as strings. */
    static int compareKeys(String a, String b) {
        boolean na = a.matches("-?\\d{1,9}"), nb = b.matches("-?\\d{1,9}");
        if (na && nb) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        return na ? -1 : nb ? 1 : a.compareTo(b);
    }
}
