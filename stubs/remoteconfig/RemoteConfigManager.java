// Stand-in for FirebaseRemoteConfig (not served here): fetches the values of firebase/remote_config.json on the class path.
package remoteconfig;

import androidx.emoji2.text.w_2;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executor;

import dispatch.DispatcherProvider;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class RemoteConfigManager {
    public final Executor executor = DispatcherProvider.mainScheduler;
    public w_2 settings = new w_2();
    private final Map<String, String> active = new HashMap<>();
    private long fetchedAt;

    /** setDefaultsAsync: the code names no defaults resource, so getters fall back to "", 0 and false. */
    public void loadDefaults() {
    }

    /** Result true when the activated values changed; within the minimum fetch interval nothing is fetched. */
    public TaskHandle fetchAndActivate() {
        TaskSource source = new TaskSource();
        long now = System.currentTimeMillis();
        if (fetchedAt != 0 && now - fetchedAt < settings.b * 1000) {
            source.setResult(false);
            return source.task;
        }
        try (InputStream in = RemoteConfigManager.class.getResourceAsStream("/firebase/remote_config.json")) {
            JSONObject values = (JSONObject) new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String key = it.next();
                fetched.put(key, values.getString(key));
            }
            boolean changed = !fetched.equals(active);
            active.clear();
            active.putAll(fetched);
            fetchedAt = now;
            source.setResult(changed);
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
