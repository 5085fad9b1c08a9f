// Stand-in for Firebase Realtime Database Query (not served here; the code names it m_2): key order, start, limits.
package com.bumptech.glide;

import app.dispatch.DispatchTask;
import documents.ViewModelHolder;
import events.EventRouter;
import events.EventSpec;
import events.ValueListener;
import keys.IndexKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class m_2 {
    /** The repo, an EventRouter. */
    public final Object v;
    /** The path. */
    public final IndexKey params;
    String start;
    int first, last;

    public m_2(Object repo, IndexKey path) {
        v = repo;
        params = path;
    }

    private m_2 copy() {
        m_2 q = new m_2(v, params);
        q.start = start;
        q.first = first;
        q.last = last;
        return q;
    }

    /** orderByKey: children are always read in key order here. */
    public m_2 k() {
        return copy();
    }

    /** startAt(key) */
    public m_2 l(int value) {
        m_2 q = copy();
        q.start = String.valueOf(value);
        return q;
    }

    /** limitToFirst */
    public m_2 i(int n) {
        if (n <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        m_2 q = copy();
        q.first = n;
        return q;
    }

    /** limitToLast */
    public m_2 j(int n) {
        if (n <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        m_2 q = copy();
        q.last = n;
        return q;
    }

    /** addListenerForSingleValueEvent: registration runs DispatchTask kind 24 on the repo. */
    public void f(ValueListener listener) {
        ((EventRouter) v).post(new DispatchTask(new EventSpec(this, listener), this, 24));
    }

    /** The snapshot this query selects (an empty match is an empty one; a missing path has a null value). */
    public ViewModelHolder read() {
        Object node = ((EventRouter) v).valueAt(params.parts);
        if (node instanceof Map && (start != null || first > 0 || last > 0)) {
            List<String> keys = new ArrayList<>(((Map<String, Object>) node).keySet());
            keys.sort(m_2::compareKeys);
            if (start != null) keys.removeIf(key -> compareKeys(key, start) < 0);
            if (first > 0 && keys.size() > first) keys = keys.subList(0, first);
            if (last > 0 && keys.size() > last) keys = keys.subList(keys.size() - last, keys.size());
            Map<String, Object> picked = new LinkedHashMap<>();
            for (String key : keys) picked.put(key, ((Map<String, Object>) node).get(key));
            node = picked;
        }
        String key = params.parts.length == 0 ? null : params.parts[params.parts.length - 1];
        return new ViewModelHolder(key, node);
    }

    /** Database key order: integer keys first, by value, then the others as strings. */
    static int compareKeys(String a, String b) {
        boolean na = a.matches("-?\\d{1,9}"), nb = b.matches("-?\\d{1,9}");
        if (na && nb) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        return na ? -1 : nb ? 1 : a.compareTo(b);
    }
}
