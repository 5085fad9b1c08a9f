/*
 * Binds AppItem rows showing name, rating and icon. Each icon is loaded with Glide from a Firebase
 * Storage path, and taps are reported to listener with the position and the item.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.AppItem;

import java.util.ArrayList;

import app.config.AppUtils;
import dispatch.TrendingListener;

/** The trending apps of the back-press dialog. */
public final class TrendingAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {
    public final MainActivity activity;
    public final ArrayList<AppItem> items;
    public final int viewType;
    public TrendingListener listener;

    public TrendingAdapter(MainActivity activity, ArrayList<AppItem> items, int viewType) {
        this.activity = activity;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public ArticleAdapter.Holder onCreateViewHolder(ViewGroup parent, int type) {
        return new ArticleAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.item_trending_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleAdapter.Holder holder, int position) {
        AppItem item = items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.trending_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.trending_rating)).setText(item.rating);
        try {
            // The icon path is resolved as a child of the storage root. If building the reference
            // or starting the load fails, the error is only logged, so the name and rating still
            // show and the row stays tappable.
            Glide.with(activity).load(com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child(item.iconUrl)).into((ImageView) view.findViewById(R.id.trending_icon));
        } catch (Exception e) {
            AppUtils.logError(e);
        }
        view.setOnClickListener(v -> {
            // The listener is read at tap time; with none set the tap is ignored.
            if (listener != null) listener.onItemClick(v, position, item);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list rather than a crash.
        return items == null ? 0 : items.size();
    }
}
