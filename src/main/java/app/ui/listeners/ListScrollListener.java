/*
 * Ties the chip group's visibility to the sign of the vertical scroll delta for one
 * PictureQuotesListActivity; how far the list moves does not matter.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;

/** Kind 2: the picture list's tag chips step aside while scrolling down and return on the way up. */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final PictureQuotesListActivity activity;

    public ListScrollListener(int kind, PictureQuotesListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing happens offline, or when mainCategory is anything other than exactly "Facts",
        // since equals is case-sensitive.
        if (!activity.hasNetwork || !activity.mainCategory.equals("Facts")) return;
        // A positive dy means the user scrolled down. A dy of zero changes nothing, so
        // horizontal-only scrolls leave the chips alone.
        if (dy > 0) activity.chipGroup.setVisibility(View.GONE);
        else if (dy < 0) activity.chipGroup.setVisibility(View.VISIBLE);
    }
}
