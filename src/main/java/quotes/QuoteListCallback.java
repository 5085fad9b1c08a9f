/*
 * Receives the first picture set from the realtime database. It appends each child as a QuoteImage
 * to MainActivity's topRowItems, then binds a new ArticleAdapter over that list to the recycler.
 */
package quotes;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.QuoteImage;

import adapters.ArticleAdapter;
import app.config.AppUtils;
import com.google.firebase.database.DataSnapshot;
import events.ValueListener;

/** Fills the first picture row (code 2) from its set's pictures. */
public final class QuoteListCallback implements ValueListener {
    public final MainActivity activity;
    public final int code;
    public final RecyclerView recycler;

    public QuoteListCallback(MainActivity activity, int code, RecyclerView recycler) {
        this.activity = activity;
        this.code = code;
        this.recycler = recycler;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The list is appended to in snapshot order, without being cleared first.
        for (DataSnapshot child : snapshot.getChildren()) {
            activity.topRowItems.add(child.getValue(QuoteImage.class));
        }
        ArticleAdapter adapter = new ArticleAdapter(activity, activity.topRowItems, true);
        // Taps are reported under IMAGE_SET1, and the adapter's type argument is not used. A
        // cancelled read is only logged.
        adapter.listener = (view, position, type) -> activity.onArticleClick(view, position, "IMAGE_SET1");
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCancelled(Exception error) {
        AppUtils.logError(error);
    }
}
