/*
 * Requests the backgrounds screen's adaptive banner through AdsManager and, as its own
 * BooleanCallback, receives the result. It shows the container when a banner loaded and removes it
 * from layout otherwise.
 */
package runnables;

import android.view.View;

import com.galnonia.psychologyfacts.activities.WallpaperActivity;

import app.config.AdsManager;
import app.config.BooleanCallback;

/** Kind 17: loads the backgrounds screen's banner into its container, hidden when none comes. */
public final class PostLayoutTask implements Runnable, BooleanCallback {
    public final int kind;
    public final WallpaperActivity activity;

    public PostLayoutTask(int kind, WallpaperActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        AdsManager.loadAdaptiveBanner(activity, activity.adContainer, activity.adView, this);
    }

    @Override
    public void onResult(boolean loaded) {
        activity.adContainer.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
