/*
 * Applies the cached preview image as wallpaper and reports the outcome over the preview. The
 * action string picks the WallpaperManager target flags, and the bitmap comes from MainActivity's
 * shared cache. Success or failure appears as a snackbar. The preview's progress dialog is
 * dismissed at the end whether or not the wallpaper was set.
 */
package handlers;

import android.app.WallpaperManager;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;
import com.google.android.material.snackbar.Snackbar;

import app.config.AppUtils;

/**
 * Sets the previewed image as wallpaper on the "HOME" screen, the "LOCK" screen or "BOTH". Mode 0
 * is a text quote, 1 a picture; it only labels the event.
 */
public final class PreviewActionTask implements Runnable {
    public final QuotePreviewActivity activity;
    public final String action;
    public final int mode;

    public PreviewActionTask(QuotePreviewActivity activity, String action, int mode) {
        this.activity = activity;
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // Any action other than "HOME" or "LOCK", for example "BOTH", sets both screens by
            // OR-ing the two flags.
            int which = action.equals("HOME") ? WallpaperManager.FLAG_SYSTEM
                    : action.equals("LOCK") ? WallpaperManager.FLAG_LOCK
                    : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
            // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
            // up.
            WallpaperManager.getInstance(activity).setBitmap(MainActivity.cachedBitmap, null, true, which);
            AppUtils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(R.string.wallpaper_set), Snackbar.LENGTH_SHORT);
            AppUtils.logEvent(activity.analytics, activity.logTag, "SET_WALLPAPER", action + (mode == 0 ? "_TEXT" : "_PICTURE"));
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.showSnackbar(activity.rootLayout, activity.previewImage, activity.getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
        }
        AppUtils.dismissDialog(activity.progressDialog);
    }
}
