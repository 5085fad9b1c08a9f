/*
 * Binds Quote rows for TextQuotesListActivity: each row gets its stored background, the
 * description rendered from HTML, and a star that reflects the favourite flag. All four action
 * views share one click handler per row, which passes the tapped view, the position and the Quote
 * to itemListener. The listener therefore tells the actions apart by the view it receives. Holder
 * looks the views up once per inflation, and binding only updates them.
 */
package adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.TextQuotesListActivity;
import com.galnonia.psychologyfacts.models.Quote;
import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;

import java.util.ArrayList;

import app.config.BackgroundManager;

/**
 * Rows of text facts drawn over their background (a gradient when BackgroundManager.fontLoaded,
 * else an image); the row actions go to itemListener, the image action with its card as tag.
 */
public final class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.Holder> {
    public final TextQuotesListActivity activity;
    public final ArrayList items;
    public FactsDatabaseLoader itemListener;

    public QuotesAdapter(TextQuotesListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Quote quote = (Quote) items.get(position);
        // The flag is read on every bind. Rows bound after it changes use the new style, while
        // rows already on screen keep theirs until they are rebound.
        BackgroundManager.setBackground(activity, holder.background, quote.getBackgroundId(), BackgroundManager.fontLoaded);
        holder.text.setText(Html.fromHtml(quote.getDescription()));
        holder.favourite.setImageResource(starIcon(quote.getFavourite()));
        holder.image.setTag(holder.card);
        View.OnClickListener tap = v -> {
            // The listener is read at tap time; with none set, taps on the actions do nothing.
            if (itemListener != null) itemListener.onItemClick(v, position, quote);
        };
        holder.copy.setOnClickListener(tap);
        holder.share.setOnClickListener(tap);
        holder.favourite.setOnClickListener(tap);
        holder.image.setOnClickListener(tap);
    }

    /** The star shown for a favourite flag of "1" (on) or anything else (off). */
    public static int starIcon(String favourite) {
        // Comparing with "1".equals(...) makes a null flag give the off star instead of throwing;
        // "0" or "" also give off.
        return "1".equals(favourite) ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because its size is read without a check.
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final RelativeLayout card;
        public final AppCompatImageView background;
        public final TextView text;
        public final ImageView copy, share, favourite, image;

        public Holder(View view) {
            super(view);
            card = view.findViewById(R.id.quote_card);
            background = view.findViewById(R.id.quote_background);
            text = view.findViewById(R.id.quote_text);
            copy = view.findViewById(R.id.copy_action);
            share = view.findViewById(R.id.share_action);
            favourite = view.findViewById(R.id.favourite_action);
            image = view.findViewById(R.id.image_action);
        }
    }
}
