/*
 * Carries a list read by the database loader over to the text list screen.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.activities.TextQuotesListActivity;

import java.util.ArrayList;

/** Hands a loaded list (mode 0 favourites, 1 random, 2 category) to the text list on the main thread. */
public final class QuotesLoadCallback {
    public final TextQuotesListActivity activity;
    public final int mode;

    public QuotesLoadCallback(TextQuotesListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onQuotes(ArrayList list) {
        // The loader calls this from its worker. Storing the list in the shared static quoteList
        // and calling showQuotes are therefore posted to the main looper, which keeps view work on
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            MainActivity.quoteList = list;
            activity.showQuotes();
        });
    }
}
