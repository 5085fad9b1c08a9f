/*
 * Runnable that attaches itself as a single-value listener on activity.currentRequest. The
 * database then calls either onDataChange or onCancelled once, and both paths end in
 * loadCachedQuoteImages.
 */
package app.ui.handlers;

import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;
import com.galnonia.psychologyfacts.models.QuoteImage;

import java.util.ArrayList;

import com.google.firebase.database.DataSnapshot;
import events.ValueListener;

/**
 * Reads the picture set at activity.currentRequest (kind 0 the default set, 1 the random set) into
 * quoteImages and hands it to loadCachedQuoteImages, which also covers an empty or failed read.
 */
public final class QuoteLoadTask implements Runnable, ValueListener {
    public final PictureQuotesListActivity activity;
    public final int kind;

    public QuoteLoadTask(PictureQuotesListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // currentRequest must be set before this runs; the listener fires once, so later changes
        // to that node are not followed.
        activity.currentRequest.addListenerForSingleValueEvent(this);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ArrayList<QuoteImage> list = new ArrayList<>();
        // Children are mapped in snapshot order, so the list keeps the database's child order.
        for (DataSnapshot child : snapshot.getChildren()) list.add(child.getValue(QuoteImage.class));
        // The list is replaced, not appended to, so a reload drops the previous set.
        activity.quoteImages = list;
        activity.loadCachedQuoteImages();
    }

    @Override
    public void onCancelled(Exception error) {
        // A cancelled read is treated like an empty result, so the same follow-up runs.
        activity.quoteImages = new ArrayList<>();
        activity.loadCachedQuoteImages();
    }
}
