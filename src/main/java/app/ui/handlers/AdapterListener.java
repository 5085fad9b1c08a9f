/*
 * Item click handler for the picture list. It stores the tapped item on the activity before
 * branching, so the preview path and later code can read activity.selectedQuote.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.DetailQuoteImageActivity;
import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;
import com.galnonia.psychologyfacts.models.QuoteImage;

import app.config.AppUtils;

/**
 * A tap on a picture row: its preview button loads the picture into the quote preview; elsewhere
 * the full-screen pager opens at that position of MainActivity.selectedQuotes.
 */
public final class AdapterListener {
    public final PictureQuotesListActivity activity;

    public AdapterListener(PictureQuotesListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position, Object item) {
        activity.selectedQuote = (QuoteImage) item;
        // Only the preview button's id chooses the preview; a tap anywhere else on the row opens
        // the pager.
        if (view.getId() == R.id.picture_preview_action) {
            PictureQuotesListActivity.loadQuoteImage(activity, activity.selectedQuote);
            AppUtils.logEvent(activity.analytics, activity.screenName, "LIST_IMAGE_QUOTES", "PREVIEW");
        } else {
            Intent intent = new Intent(activity, DetailQuoteImageActivity.class);
            // DetailQuoteImageActivity reads STORY_POS as the pager's first page, so position must
            // index the same list the pager shows; for example, the fourth row opens page 3.
            intent.putExtra("STORY_POS", position);
            activity.startActivity(intent);
            AppUtils.logEvent(activity.analytics, activity.screenName, "LIST_IMAGE_QUOTES", "OPEN_PAGER");
        }
    }
}
