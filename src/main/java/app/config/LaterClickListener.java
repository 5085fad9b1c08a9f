/*
 * Handles a "later" button in the rating flow: each tap dismisses its dialog, logs a RATING_TAP
 * event and counts toward the interstitial threshold. Action 0 logs LATER, and any other value
 * logs FEEDBACK_LATER.
 */
package app.config;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class LaterClickListener implements View.OnClickListener {
    public final int action;

    public final Activity activity;
    public final Dialog dialog;
    public final FirebaseAnalytics analytics;

    public LaterClickListener(final Activity activity, final Dialog dialog, final FirebaseAnalytics analytics, final int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
        this.analytics = analytics;
    }

    @Override
    public void onClick(final View view) {
        switch (this.action) {
            case 0:
                AppUtils.onUserTap(this.activity);
                this.dialog.dismiss();
                AppUtils.logEvent(this.analytics, "Utils", "RATING_TAP", "LATER");
                // Every branch bumps AdsManager.sessionCount, so postponing counts like any other
                // rating tap.
                AdsManager.incrementAdCounter();
                break;
            default:
                AppUtils.onUserTap(this.activity);
                this.dialog.dismiss();
                AppUtils.logEvent(this.analytics, "Utils", "RATING_TAP", "FEEDBACK_LATER");
                AdsManager.incrementAdCounter();
                break;
        }
    }
}
