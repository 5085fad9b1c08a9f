// Stand-in for Firebase Realtime Database Repo (not served here): answers from firebase/database.json on the class path.
package events;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;
import callbacks.CallbackHolder;
import com.google.firebase.database.DataSnapshot;
import listeners.EventCallback;
import logging.LogWrapper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class EventRouter {
    /** Registrations on ".info" and on the rest: both read the same local tree here. */
    public final SyncTree defaultHandler = new SyncTree(), customHandler = new SyncTree();
    private final Handler loop = new Handler(Looper.getMainLooper());
    private final CallbackHolder raiser = new CallbackHolder(new LogWrapper("EventRaiser"));
    private final Object root;

    public EventRouter(String resource) {
        try {
            root = toValue(readJson(resource));
        } catch (Exception e) {
            throw new IllegalStateException(resource, e);
        }
    }

    /** scheduleNow */
    public void post(Runnable r) {
        loop.post(r);
    }

    /** postEvents: DispatchTask kind 28 (the EventRaiser) fires them on the main looper. */
    public void emit(List events) {
        loop.post(new DispatchTask(events, raiser, 28));
    }

    public Object valueAt(String[] path) {
        Object node = root;
        // A missing key, or a step through a value that is not a map, yields null, as for an
        // absent location.
        for (String part : path) node = node instanceof Map ? ((Map) node).get(part) : null;
        return node;
    }

    /** The JSON value of a class-path resource. */
    public static Object readJson(String resource) throws Exception {
        try (InputStream in = EventRouter.class.getResourceAsStream(resource)) {
            return new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
        }
    }

    /** JSON to database values: maps, Long, Double, String, Boolean. */
    public static Object toValue(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, toValue(((JSONObject) json).get(k)));
            }
            return map;
        }
        // Integers widen to Long, so whole numbers come back as Long.
        if (json instanceof Integer) return ((Integer) json).longValue();
        return json == JSONObject.NULL ? null : json;
    }

    public static final class SyncTree {
        /** addEventRegistration: the events that answer the registration now. */
        public List handle(EventSpec spec, boolean unused) {
            DataSnapshot snapshot = spec.getQuery().read();
            List<EventCallback> events = new ArrayList<>();
            // Each registration gets one value event from the local tree; later writes never reach
            // the listener, and onCancelled is never called.
            events.add(() -> spec.listener.onDataChange(snapshot));
            return events;
        }
    }
}
