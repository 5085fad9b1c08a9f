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
        MainActivity a = activity;
        try {
            switch (code) {
                case 0:
                    a.articleContainer.setVisibility(View.VISIBLE);
                    AppUtils.dismissDialog(a.loadingDialog);
                    break;
                case 1:
                    a.exitPromptShown = false;
                    break;
                case 2:
                    if (a.pagerAdapter != null && a.pagerAdapter.getCount() > 1) {
                        a.quotePager.setCurrentItem((a.quotePager.getCurrentItem() + 1) % a.pagerAdapter.getCount());
                    }
                    a.uiHandler.postDelayed(this, a.pollIntervalMs);
                    break;
                case 3:
                    if (a.nextIntent != null) {
                        a.startActivity(a.nextIntent);
                        a.nextIntent = null;
                        // The id joins the "@" list that hasNotificationIntent checks.
                        String ids = a.prefs.getString("KEY_NOTIFICATION_RECEIVED_IDS", "");
                        a.prefs.putString("KEY_NOTIFICATION_RECEIVED_IDS", ids + "@" + a.getIntent().getIntExtra("NOT_ID", 0));
                        AppUtils.logEvent(a.analytics, a.logTag, "NOTIFICATION_TAP", a.sourceType + "_" + a.pendingStatus);
                    }
                    AppUtils.dismissDialog(a.loadingDialog);
                    a.canHandleIntent = true;
                    break;
                case 7:
                    a.updateNotificationIcon(false);
                    break;
                case 10:
                    AdsManager.loadAdaptiveBanner(a, a.adContainer, a.loadingOverlay, this);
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
