// Stand-in for Firebase Remote Config setConfigSettingsAsync body (not served here): applies the settings.
package work;

import androidx.emoji2.text.w_2;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfigManager;

public final class ConfigFetchTask implements Callable<Object> {
    private final RemoteConfigManager manager;
    private final w_2 settings;

    public ConfigFetchTask(RemoteConfigManager manager, int kind, w_2 settings) {
        this.manager = manager;
        this.settings = settings;
    }

    @Override
    public Object call() {
        manager.settings = settings;
        return null;
    }
}
