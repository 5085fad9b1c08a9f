/*
 * Each instance is one posted job on MainActivity, chosen by code, and it touches only the
 * activity's public fields. Unknown codes do nothing, and any exception is logged rather than
 * thrown. Code 2 keeps itself going by re-posting the same instance on uiHandler every
 * pollIntervalMs, so it runs until it is removed from that handler. Code 10 passes itself as the
 * ad callback, so onResult records whether the banner loaded.
 */
package handlers;

import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BooleanCallback;

/**
 * MainActivity's posted jobs by code: 0 shows the article section and ends the loading dialog,
 * 1 re-arms the exit prompt, 2 turns the quote pager (and re-posts itself), 3 opens the
 * notification's item, 7 checks the notification permission, 10 loads the adaptive banner (this
 * is its result callback).
 */
public final class DelayedTask implements Runnable, BooleanCallback {
    public final MainActivity activity;
    public final int code;

    public DelayedTask(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            switch (code) {
                case 0:
                    activity.articleContainer.setVisibility(View.VISIBLE);
                    AppUtils.dismissDialog(activity.loadingDialog);
                    break;
                case 1:
                    activity.exitPromptShown = false;
                    break;
                case 2:
                    // With no adapter or only one page, the pager stays put, but the job is still
                    // re-posted. The modulo wraps the last page back to the first: at index 4 of 5
                    // pages, (4 + 1) % 5 gives 0.
                    if (activity.pagerAdapter != null && activity.pagerAdapter.getCount() > 1) {
                        activity.quotePager.setCurrentItem((activity.quotePager.getCurrentItem() + 1) % activity.pagerAdapter.getCount());
                    }
                    activity.uiHandler.postDelayed(this, activity.pollIntervalMs);
                    break;
                case 3:
                    if (activity.nextIntent != null) {
                        activity.startActivity(activity.nextIntent);
                        // Cleared after starting, so the same intent cannot open twice.
                        activity.nextIntent = null;
                        // The id joins the "@" list that hasNotificationIntent checks.
                        String ids = activity.prefs.getString("KEY_NOTIFICATION_RECEIVED_IDS", "");
                        // A missing NOT_ID appends "@0".
                        activity.prefs.putString("KEY_NOTIFICATION_RECEIVED_IDS", ids + "@" + activity.getIntent().getIntExtra("NOT_ID", 0));
                        AppUtils.logEvent(activity.analytics, activity.logTag, "NOTIFICATION_TAP", activity.sourceType + "_" + activity.pendingStatus);
                    }
                    AppUtils.dismissDialog(activity.loadingDialog);
                    // Set after the dialog closes, whether or not there was an intent to open.
                    activity.canHandleIntent = true;
                    break;
                case 7:
                    activity.updateNotificationIcon(false);
                    break;
                case 10:
                    AdsManager.loadAdaptiveBanner(activity, activity.adContainer, activity.adView, this);
                    break;
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /** The banner's load result. */
    @Override
    public void onResult(boolean loaded) {
        activity.hasLoadedAds = loaded;
    }
}
