/*
 * Handles taps on two MainActivity dashboard controls, chosen by the action code given at
 * construction. Action 0 opens the picture quote list for the "Facts" category, with the
 * activity's firstSetInfo as the selected tag. Any other action postpones the rating prompt and
 * hides the shared banner card. Each branch also logs an analytics event.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;

import app.config.AppUtils;

public final class ClickHandler implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public ClickHandler(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 0) {
            Intent intent = new Intent(this.activity, PictureQuotesListActivity.class);
            intent.putExtra("MAIN_CATEGORY_NAME", "Facts");
            intent.putExtra("SELECTED_TAG", this.activity.firstSetInfo);
            this.activity.startActivity(intent);
            AppUtils.logEvent(this.activity.analytics, this.activity.logTag, "DASHBOARD", "PIC_SEE_ALL1");
        } else {
            AppUtils.postponeRating(this.activity);
            // bannerCard is read through the MainActivity class, so this hides the one card held
            // there, not a field of this activity instance.
            MainActivity.bannerCard.setVisibility(View.GONE);
            AppUtils.logEvent(this.activity.analytics, this.activity.logTag, "RATING_TAP", "DASH_NOT_NOW");
        }
    }
}
