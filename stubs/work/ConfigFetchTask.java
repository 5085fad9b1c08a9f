// Stand-in for Firebase Remote Config setConfigSettingsAsync body (not served here).
package work;

import androidx.emoji2.text.w_2;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfigManager;

public final class ConfigFetchTask implements Callable<Object> {
    public ConfigFetchTask(RemoteConfigManager manager, int kind, w_2 settings) {
    }

    @Override
    public Object call() {
        return null;
    }
}
