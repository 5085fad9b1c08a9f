/*
 * Supplies the pages of a ViewPager2, where each page is an inflated TextView showing one Quote's
 * description rendered from HTML. The list is raw, so every element must be a Quote, and a null
 * list gives no pages. getCount reports the same number as getItemCount.
 */
package adapters;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.Quote;

import java.util.ArrayList;

/** Pages of the dashboard's quote pager, one fact each. */
public final class QuotePagerAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {
    public final MainActivity activity;
    public final ArrayList items;
    public final ViewPager2 pager;
    public final DashboardHost host;

    public QuotePagerAdapter(MainActivity activity, ArrayList items, ViewPager2 pager, DashboardHost host) {
        this.activity = activity;
        this.items = items;
        this.pager = pager;
        this.host = host;
    }

    @Override
    public ArticleAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_quote_page must be a TextView, because binding casts itemView to it.
        return new ArticleAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.item_quote_page, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleAdapter.Holder holder, int position) {
        ((TextView) holder.itemView).setText(Html.fromHtml(((Quote) items.get(position)).getDescription()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The page count. */
    public int getCount() {
        // Returns the same value as getItemCount, including 0 for a null list.
        return getItemCount();
    }
}
