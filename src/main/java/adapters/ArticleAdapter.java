/*
 * Shows dashboard items in one of two modes fixed at construction: text articles with a title and
 * an HTML-rendered description, or picture facts that Glide loads from CDN URLs. Each element of
 * the raw list is cast to Article or QuoteImage according to pictures, so the list must hold only
 * the matching type. Every row sends its taps to a listener that can be set after construction.
 * release empties the adapter by nulling its list.
 */
package adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.Article;
import com.galnonia.psychologyfacts.models.QuoteImage;

import java.util.ArrayList;

import app.config.AppUtils;

/** Dashboard list of articles, or (pictures) a row of picture facts. */
public final class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {
    public final MainActivity activity;
    /**
     * Raw list that becomes null after release, and getItemCount then reports zero rows.
     */
    public ArrayList items;
    public final boolean pictures;
    public ArticleClickListener listener;

    public ArticleAdapter(MainActivity activity, ArrayList items, boolean pictures) {
        this.activity = activity;
        this.items = items;
        this.pictures = pictures;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(pictures ? R.layout.item_row_picture : R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View view = holder.itemView;
        if (pictures) {
            QuoteImage image = (QuoteImage) items.get(position);
            // The row's root view is cast to ImageView, so the root of item_row_picture must be
            // one.
            Glide.with(activity).load(AppUtils.getCdnUrl(image.getP())).into((ImageView) view);
        } else {
            Article article = (Article) items.get(position);
            ((TextView) view.findViewById(R.id.article_title)).setText(article.title);
            ((TextView) view.findViewById(R.id.article_description)).setText(Html.fromHtml(String.valueOf(article.description)));
        }
        // The listener is read when the row is tapped, not when it is bound, so one assigned later
        // still gets taps. The position passed is the one captured at bind time.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onArticleClick(v, position, "ARTICLE");
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Drops the list and the listener. */
    public void release() {
        items = null;
        listener = null;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
