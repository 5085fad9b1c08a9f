/*
 * Binds QuoteImage rows for PictureQuotesListActivity: AppUtils.getImageUrl turns each picture's
 * path into a full URL, and Glide loads it into the row's image. The picture and its preview
 * action share one handler, which passes the tapped view, the position and the QuoteImage to
 * clickListener; the listener tells the two apart by the view. The raw list must hold only
 * QuoteImage items and must not be null.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;
import com.galnonia.psychologyfacts.models.QuoteImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.config.AppUtils;
import app.ui.handlers.AdapterListener;

/** Rows of picture quotes loaded from the CDN; taps go to clickListener. */
public final class PictureQuotesAdapter extends RecyclerView.Adapter<PictureQuotesAdapter.Holder> {
    public final PictureQuotesListActivity activity;
    public final ArrayList items;
    public final FirebaseAnalytics analytics;
    public AdapterListener clickListener;

    public PictureQuotesAdapter(PictureQuotesListActivity activity, ArrayList items, FirebaseAnalytics analytics) {
        this.activity = activity;
        this.items = items;
        this.analytics = analytics;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        QuoteImage quote = (QuoteImage) items.get(position);
        // Glide is tied to the activity, so pending loads stop with the activity's lifecycle.
        Glide.with(activity).load(AppUtils.getImageUrl(quote.getP())).into(holder.image);
        View.OnClickListener tap = v -> {
            // The listener is read at tap time; with none set the tap does nothing.
            if (clickListener != null) clickListener.onItemClick(v, position, quote);
        };
        holder.image.setOnClickListener(tap);
        holder.previewAction.setOnClickListener(tap);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final View previewAction;

        public Holder(View view) {
            super(view);
            // Both views are looked up once per inflated row and reused on every bind.
            image = view.findViewById(R.id.picture_image);
            previewAction = view.findViewById(R.id.picture_preview_action);
        }
    }
}
