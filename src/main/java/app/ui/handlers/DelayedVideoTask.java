/*
 * Runnable and banner callback for VideoListActivity, with kind choosing the task. Any kind other
 * than 0 or 1 loads the banner.
 */
package app.ui.handlers;

import android.view.View;

import com.galnonia.psychologyfacts.activities.VideoListActivity;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BooleanCallback;

/**
 * Video list tasks: 0 closes the loading dialog, 1 the entry interstitial, 2 loads the banner into
 * its container, which is hidden when none comes.
 */
public final class DelayedVideoTask implements Runnable, BooleanCallback {
    public final VideoListActivity activity;
    public final int kind;

    public DelayedVideoTask(VideoListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AppUtils.dismissDialog(activity.dialog);
        } else if (kind == 1) {
            AdsManager.showInterstitialOrFinish(activity, false);
        } else {
            // Passes itself as the callback, so onResult below sets the container's visibility
            // once the banner loads or fails.
            AdsManager.loadAdaptiveBanner(activity, activity.adContainer, activity.adView, this);
        }
    }

    @Override
    public void onResult(boolean loaded) {
        // GONE rather than INVISIBLE, so an empty container takes no space.
        activity.adContainer.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
