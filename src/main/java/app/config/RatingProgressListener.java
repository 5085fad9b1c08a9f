/*
 * Reacts to star changes in the rating dialog. It stores the value in a one-element array, swaps
 * the face image for whole ratings 1 to 5, and for ratings above 3 switches to the thank-you panel
 * and pulses the rate button. RatingSubmitListener also takes a float[] and reads index 0, so
 * passing one array to both lets the submit button see the last rating.
 */
package app.config;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.rating.RatingChangeListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.galnonia.psychologyfacts.R;

public final class RatingProgressListener implements RatingChangeListener {
    public final MaterialButton rateButton;
    public final LinearLayout feedbackLayout;
    public final AppCompatImageView ratingImage;
    public final LinearLayout thanksLayout;
    public final LinearLayout ratingLayout;
    /**
     * One-element holder; index 0 is overwritten on every change.
     */
    public final float[] ratingValue;
    public final TextView titleText;
    public final Resources resources;
    public final Activity activity;
    public final TextView messageText;

    public RatingProgressListener(final float[] ratingValue, final AppCompatImageView ratingImage, final LinearLayout ratingLayout, final LinearLayout feedbackLayout, final LinearLayout thanksLayout, final TextView titleText, final Resources resources, final TextView messageText, final MaterialButton rateButton, final Activity activity) {
        this.ratingValue = ratingValue;
        this.ratingImage = ratingImage;
        this.ratingLayout = ratingLayout;
        this.feedbackLayout = feedbackLayout;
        this.thanksLayout = thanksLayout;
        this.titleText = titleText;
        this.resources = resources;
        this.messageText = messageText;
        this.rateButton = rateButton;
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(final float rating) {
        this.ratingValue[0] = rating;
        final AppCompatImageView ratingImage = this.ratingImage;
        // Only exact whole values change the image; a half-star value such as 2.5 leaves the
        // previous image in place.
        if (rating == 1.0f) {
            ratingImage.setImageResource(R.drawable.ic_rating_1);
        } else if (rating == 2.0f) {
            ratingImage.setImageResource(R.drawable.ic_rating_2);
        } else if (rating == 3.0f) {
            ratingImage.setImageResource(R.drawable.ic_rating_3);
        } else if (rating == 4.0f) {
            ratingImage.setImageResource(R.drawable.ic_rating_4);
        } else if (rating == 5.0f) {
            ratingImage.setImageResource(R.drawable.ic_rating_5);
        }
        // A rating of 4 or 5, or 3.5 and up, hides the star and feedback rows and shows the thanks
        // panel; a rating of 3 or below leaves the panels as they are.
        if (rating > 3.0f) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.ratingLayout.setVisibility(8);
            this.feedbackLayout.setVisibility(8);
            final LinearLayout thanksLayout = this.thanksLayout;
            thanksLayout.setVisibility(0);
            final Resources resources = this.resources;
            this.titleText.setText(resources.getString(R.string.youre_awesome));
            this.messageText.setText(resources.getString(R.string.thank_you_rating));
            thanksLayout.setVisibility(0);
            // The Pulse animation runs for 2000 ms and repeats twice on the rate button.
            YoYo.with(Techniques.Pulse).duration(2000L).repeat(2).playOn(this.rateButton);
        }
        AppUtils.onUserTap(this.activity);
    }
}
