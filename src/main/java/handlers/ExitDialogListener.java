/*
 * Handles taps on the back-press dialogs' buttons. Every tap first dismisses the dialog, then the
 * code fixed at construction decides what follows: finish MainActivity, or open a store page and
 * log the tap. One instance is built per button, so the trending dialog and the exit-banner dialog
 * share this class.
 */
package handlers;

import android.app.Dialog;
import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.AppItem;

import app.config.AppUtils;

/**
 * Buttons of the back-press dialogs: trending close (0, leaves the app) and download (1, the
 * first listed app's store page); exit banner image (3, the promoted app's page), yes (4), no (5).
 */
public final class ExitDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int code;

    public ExitDialogListener(MainActivity activity, Dialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        try {
            // Dismissing runs before the switch, so code 5 (no) and any code not listed only close
            // the dialog.
            AppUtils.dismissDialog(dialog);
            switch (code) {
                case 0:
                case 4:
                    activity.finish();
                    break;
                case 1:
                    // Reads the shared static trendingApps list. An empty list throws here, and
                    // the catch only logs it, with the dialog already closed.
                    AppUtils.openAppPage(activity, ((AppItem) MainActivity.trendingApps.get(0)).packageName);
                    AppUtils.logEvent(activity.analytics, activity.logTag, "TRENDING_APP", "DOWNLOAD");
                    break;
                case 3:
                    AppUtils.openAppPage(activity, activity.packageName);
                    AppUtils.logEvent(activity.analytics, activity.logTag, "EXIT_BANNER_APP", "TAP_" + activity.shortPackageName);
                    break;
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }
}
