package app.ui.handlers;

import android.database.DataSetObservable;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.psychologyfacts.activities.DetailQuoteImageActivity;
import com.galnonia.psychologyfacts.activities.MainActivity;

/**
 * Pager adapter for the detail image screen; its page count follows the static
 * MainActivity.selectedQuotes list.
 */
public final class QuoteImageAdapter extends pager.PagerAdapterBase {
    public final DetailQuoteImageActivity activity;
    public final LayoutInflater layoutInflater;
    public AppCompatImageView imageView;

    public QuoteImageAdapter(DetailQuoteImageActivity activity) {
        this.activity = activity;
        new DataSetObservable();
        this.layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        // With no selected quotes list, the pager still reports one page rather than zero.
        return MainActivity.selectedQuotes != null ? MainActivity.selectedQuotes.size() : 1;
    }
}
