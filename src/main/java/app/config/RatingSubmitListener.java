/*
 * Handles the rate button of the rating dialog, using the value at index 0 of the rating array. At
 * 3 stars or fewer it keeps the dialog open and shows the star row and feedback form. Above 3 it
 * opens the app page for packageName, closes the dialog a second later, marks the app rated, hides
 * the quote banner and logs the rating. Either way, the tap counts toward the interstitial
 * threshold.
 */
package app.config;

import app.runners.TaggedRunnable;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;

public final class RatingSubmitListener implements View.OnClickListener {

    public final Activity activity;
    public final float[] ratingValue;
    public final TextView titleText;
    public final Resources resources;
    public final TextView messageText;
    public final LinearLayout starsLayout;
    public final LinearLayout feedbackLayout;
    public final LinearLayout thanksLayout;
    public final String packageName;
    public final Dialog dialog;
    public final PrefsManager host;
    public final FirebaseAnalytics analytics;

    public RatingSubmitListener(final Activity activity, final float[] ratingValue,
                                final TextView titleText, final Resources resources, final TextView messageText,
                                final LinearLayout starsLayout, final LinearLayout feedbackLayout, final LinearLayout thanksLayout,
                                final String packageName, final Dialog dialog, final PrefsManager host, final FirebaseAnalytics analytics) {
        this.activity = activity;
        this.ratingValue = ratingValue;
        this.titleText = titleText;
        this.resources = resources;
        this.messageText = messageText;
        this.starsLayout = starsLayout;
        this.feedbackLayout = feedbackLayout;
        this.thanksLayout = thanksLayout;
        this.packageName = packageName;
        this.dialog = dialog;
        this.host = host;
        this.analytics = analytics;
    }

    @Override
    public void onClick(final View view) {
        final Activity activity = this.activity;
        AppUtils.onUserTap(activity);
        final float[] ratingValue = this.ratingValue;
        // Boundary example: 3.0 takes the feedback branch and 3.5 the store branch; an untouched
        // new float[1] holds 0, which also goes to feedback.
        if (ratingValue[0] <= 3.0f) {
            this.titleText.setText(this.resources.getString(R.string.slash));
            // rate_us_text is used as a format string that receives the calming_nature_app string
            // as its argument.
            final String format = String.format(this.resources.getString(R.string.rate_us_text), this.resources.getString(R.string.calming_nature_app));
            final TextView messageText = this.messageText;
            messageText.setText(format);
            // 17 is Gravity.CENTER.
            messageText.setGravity(17);
            this.starsLayout.setVisibility(0);
            final LinearLayout feedbackLayout = this.feedbackLayout;
            feedbackLayout.setVisibility(0);
            feedbackLayout.setVisibility(0);
            this.thanksLayout.setVisibility(8);
        }
        else {
            AppUtils.openAppPage(activity, this.packageName);
            // The dialog goes to TaggedRunnable with tag 19, which runs 1000 ms later, after
            // openAppPage has been called.
            new Handler().postDelayed(new TaggedRunnable(19, this.dialog), 1000L);
            AppUtils.markRated(this.host);
            MainActivity.hideQuoteBanner();
            // The logged value carries the rating, so 4.5 gives TRUE_4.5.
            AppUtils.logEvent(this.analytics, "Utils", "RATING_TAP", "TRUE_" + ratingValue[0]);
        }
        // Both branches count the tap toward AdsManager.sessionCount.
        AdsManager.incrementAdCounter();
    }
}
