package app.ui.handlers;

import com.google.android.gms.tasks.Tasks;
import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AppUtils;

/**
 * Action code picks the job: 0 sets up remote config, 1 releases views, 2 shows articles, any
 * other schedules notifications.
 */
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
                // Any exception while setting up or fetching config is logged here, so run() does
                // not throw for action 0.
                try {
                    remoteconfig.RemoteConfigManager remoteConfigManager = ((remoteconfig.RemoteConfigComponent) registry.AppRegistry.getInstance().get(remoteconfig.RemoteConfigComponent.class)).getDefault();

                    int[] ids = configdata.ResourceIds.ids;
                    androidx.emoji2.text.w_2 settings = new androidx.emoji2.text.w_2();
                    settings.a = 60L;
                    settings.b = 3600L;
                    Tasks.call(remoteConfigManager.executor, new work.ConfigFetchTask(remoteConfigManager, 5, settings));
                    remoteConfigManager.loadDefaults();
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

        // Reached only for action codes other than 0, 1 and 2.
        try {
            this.activity.setupDefaultAlarms();
        } catch (Exception e) {
            // Logging is guarded too, so a failure while logging is logged again instead of
            // escaping run().
            try {
                AppUtils.logException(e);
            } catch (Exception e2) {
                AppUtils.logException(e2);
            }
        }
    }
}
