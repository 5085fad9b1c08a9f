/*
 * Handles the send button of the low-rating feedback form. It shows a thank-you message, marks the
 * app as rated, closes the rating dialog, hides the quote banner and logs a FEEDBACK_LOW tap. The
 * feedback dialog is closed two seconds later.
 */
package app.config;

import app.dispatch.DispatchTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FirebaseAnalytics analytics;
    public final Activity activity;
    public final Dialog feedbackDialog;
    public final EditText feedbackInput;
    public final Dialog ratingDialog;
    public final PrefsManager host;
    public final Resources resources;

    public FeedbackSubmitListener(final Activity activity, final EditText feedbackInput, final Resources resources, final PrefsManager host, final Dialog ratingDialog, final Dialog feedbackDialog, final FirebaseAnalytics analytics) {
        this.activity = activity;
        this.feedbackInput = feedbackInput;
        this.resources = resources;
        this.host = host;
        this.ratingDialog = ratingDialog;
        this.feedbackDialog = feedbackDialog;
        this.analytics = analytics;
    }

    @Override
    public final void onClick(final View view) {
        final Activity activity = this.activity;
        AppUtils.onUserTap(activity);
        this.feedbackInput.getText().toString();
        // The returned message is stored back into AppUtils.lastMessage, which is passed in again
        // on the next call.
        AppUtils.lastMessage = AppUtils.showMessage(activity, AppUtils.lastMessage, true, this.resources.getString(R.string.feedback_thanks));
        AppUtils.markRated(this.host);
        this.ratingDialog.dismiss();
        MainActivity.hideQuoteBanner();
        // The feedback dialog goes to DispatchTask with tag 29, which runs 2000 ms later on the
        // Handler of the current thread's looper.
        new Handler().postDelayed(new DispatchTask(activity, this.feedbackDialog, 29), 2000L);
        AppUtils.logEvent(this.analytics, "Utils", "RATING_TAP", "FEEDBACK_LOW");
        // Each submit counts toward the interstitial threshold in AdsManager.sessionCount.
        AdsManager.incrementAdCounter();
    }
}
