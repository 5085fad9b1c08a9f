/*
 * Runnable posted by the backgrounds screen. It holds only the activity and reads activity.dialog
 * when it runs, so it dismisses whichever dialog the field holds at that moment.
 */
package app.ui.handlers;

import com.galnonia.psychologyfacts.activities.WallpaperActivity;

import app.config.AppUtils;

/** Closes the backgrounds screen's loading dialog once the grid is set up. */
public final class DelayedGridTask implements Runnable {
    public final WallpaperActivity activity;

    public DelayedGridTask(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUtils.dismissDialog(activity.dialog);
    }
}
