/*
 * Starts the text list's adaptive banner load and also serves as the callback AdsManager reports
 * to. The same object requests the banner and then shows or removes the container based on the
 * boolean result.
 */
package handlers;

import android.view.View;

import com.galnonia.psychologyfacts.activities.TextQuotesListActivity;

import app.config.AdsManager;
import app.config.BooleanCallback;

/** Kind 1: loads the text list's banner into its container, which is hidden when none comes. */
public final class QuotesListTask implements Runnable, BooleanCallback {
    public final TextQuotesListActivity activity;
    public final int kind;

    public QuotesListTask(TextQuotesListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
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
