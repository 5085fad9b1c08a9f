// Stand-in for Firebase Remote Config setConfigSettingsAsync body (not served here).
package work;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class ConfigFetchTask implements Callable<Object> {
    public ConfigFetchTask(FirebaseRemoteConfig config, int kind, FirebaseRemoteConfigSettings settings) {
    }

    @Override
    public Object call() {
        return null;
    }
}
