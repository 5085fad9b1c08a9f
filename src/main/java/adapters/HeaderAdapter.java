/*
 * Binds header items to icon rows whose root is a TextView showing the category name. Each tap
 * goes to the listener with its position and HeaderItem. The adapter borrows ArticleAdapter.Holder
 * as a plain view holder.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.HeaderItem;

import java.util.ArrayList;

/** The dashboard's header icons. */
public final class HeaderAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {
    public final MainActivity activity;
    public final ArrayList<HeaderItem> items;
    public final int mode;
    public HeaderClickListener listener;

    public HeaderAdapter(MainActivity activity, ArrayList<HeaderItem> items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public ArticleAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.item_header_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleAdapter.Holder holder, int position) {
        HeaderItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.categoryName);
        holder.itemView.setOnClickListener(v -> {
            // The listener is looked up at tap time, so it may be assigned after binding; with
            // none set the tap is ignored.
            if (listener != null) listener.onHeaderItemClick(v, position, item);
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read without a check.
        return items.size();
    }
}
