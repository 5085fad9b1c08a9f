// Stand-in for FirebaseRemoteConfig (not served here): fetches the values of firebase/remote_config.json on the class path.
package com.google.firebase.remoteconfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import dispatch.DispatcherProvider;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final Executor executor = DispatcherProvider.mainScheduler;
    private final Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** setDefaultsAsync: the code names no defaults resource, so getters fall back to "", 0 and false. */
    public void loadDefaults() {
    }

    /**
     * Rereads the file on every call and ignores any minimum fetch interval.
     */
    public TaskHandle fetchAndActivate() {
        TaskSource source = new TaskSource();
        try {
            JSONObject values = (JSONObject) events.EventRouter.readJson("/firebase/remote_config.json");
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String key = it.next();
                fetched.put(key, values.getString(key));
            }
            active.clear();
            active.putAll(fetched);
            // The task result is null here, where Firebase gives a Boolean that tells whether new
            // values were activated.
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.task;
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        return getString(key).matches("(?i)1|true|t|yes|y|on");
    }
}
