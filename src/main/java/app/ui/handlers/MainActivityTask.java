/*
 * Runs one MainActivity job on demand, picked by the action code. Action 0 configures Firebase
 * Remote Config and starts a fetch whose result goes to a ConfigUpdateCallback. Action 1 releases
 * views and action 2 shows articles. Any other code falls out of the switch and sets up default
 * alarms. Failures in the config and alarm paths are logged, not thrown.
 */
package app.ui.handlers;

import com.google.android.gms.tasks.Tasks;
import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AppUtils;

public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int action;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                try {
                    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfigManager = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

                    // A fetch gives up after 60 seconds, and a new fetch within an hour (3600
                    // seconds) of the last one is served from the cached values.
                    com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(60L).setMinimumFetchIntervalInSeconds(3600L).build();
                    Tasks.call(remoteConfigManager.executor, new work.ConfigFetchTask(remoteConfigManager, 5, settings));
                    remoteConfigManager.loadDefaults();
                    // Binding the listener to the activity means it is not called once the
                    // activity has stopped.
                    remoteConfigManager.fetchAndActivate().addOnCompleteListener(this.activity, new app.dispatch.ConfigUpdateCallback(this.activity, 2, remoteConfigManager));

                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                return;

            case 1:
                this.activity.releaseViews();

                return;

            case 2:
                this.activity.showArticles();

                return;
        }

        // Reached only for codes other than 0, 1 and 2, because each of those cases returns.
        try {
            this.activity.setupDefaultAlarms();
        } catch (Exception e) {
            try {
                AppUtils.logException(e);
            } catch (Exception e2) {
                AppUtils.logException(e2);
            }
        }
    }
}
