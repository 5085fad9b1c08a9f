/*
 * Receives the second picture set from the realtime database. It appends each child as a
 * QuoteImage to MainActivity's bottomRowItems, then binds a new ArticleAdapter over that list to
 * the given RecyclerView.
 */
package images;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.QuoteImage;

import adapters.ArticleAdapter;
import app.config.AppUtils;
import com.google.firebase.database.DataSnapshot;
import events.ValueListener;

/** Fills the second picture row from its set's pictures. */
public final class ImageListCallback implements ValueListener {
    public final MainActivity activity;
    public final RecyclerView recycler;

    public ImageListCallback(MainActivity activity, RecyclerView recycler) {
        this.activity = activity;
        this.recycler = recycler;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Children are appended in snapshot order; the list is not cleared first.
        for (DataSnapshot child : snapshot.getChildren()) {
            activity.bottomRowItems.add(child.getValue(QuoteImage.class));
        }
        ArticleAdapter adapter = new ArticleAdapter(activity, activity.bottomRowItems, true);
        // Taps are reported under the IMAGE_SET2 label, and the adapter's type argument is not
        // passed on. A cancelled read is only logged.
        adapter.listener = (view, position, type) -> activity.onArticleClick(view, position, "IMAGE_SET2");
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCancelled(Exception error) {
        AppUtils.logError(error);
    }
}
