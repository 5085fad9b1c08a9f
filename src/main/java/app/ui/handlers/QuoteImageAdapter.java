/*
 * Supplies ViewPager pages for DetailQuoteImageActivity, one per quote in the static
 * MainActivity.selectedQuotes list. instantiateItem inflates a page, fills it and adds it to the
 * container, then returns the page view itself. That is why isViewFromObject can match by identity
 * and destroyItem can remove the returned object directly. Favourite state is kept both on the
 * QuoteImage and in PrefsManager: each page reads the stored value when built, and each toggle
 * writes both.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.galnonia.psychologyfacts.activities.DetailQuoteImageActivity;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.bumptech.glide.Glide;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.QuoteImage;

import adapters.QuotesAdapter;
import app.config.AppUtils;
import app.config.PrefsManager;

public final class QuoteImageAdapter extends PagerAdapter {
    public final DetailQuoteImageActivity activity;
    public final LayoutInflater layoutInflater;
    public AppCompatImageView imageView;

    public QuoteImageAdapter(DetailQuoteImageActivity activity) {
        this.activity = activity;
        this.layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        // A null list is counted as one page rather than zero.
        return MainActivity.selectedQuotes != null ? MainActivity.selectedQuotes.size() : 1;
    }

    /**
     * A page: the quote's picture, from the notification's server if one was named, its author, and
     * the favourite toggle, shown from the stored favourites.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View page = layoutInflater.inflate(R.layout.item_quote_image_page, container, false);
        QuoteImage quote = (QuoteImage) MainActivity.selectedQuotes.get(position);
        // The quote's flag is reset from stored favourites every time its page is built, so it
        // shows the last saved toggle rather than whatever the object held.
        quote.setFavourite(PrefsManager.getInstance(activity).isFavourite(quote) ? "1" : "0");
        // The field is overwritten for each page built, so it holds only the image view of the
        // most recently instantiated page.
        imageView = page.findViewById(R.id.quote_image);
        // The request goes through AppUtils.getImageUrl, built from the activity's serveUrl
        // followed by the quote's own path.
        Glide.with(activity).load(AppUtils.getImageUrl(activity.serveUrl + quote.getP())).into(imageView);
        ((TextView) page.findViewById(R.id.quote_image_author)).setText(quote.getA());
        ImageView favourite = page.findViewById(R.id.quote_image_favourite);
        favourite.setImageResource(QuotesAdapter.starIcon(quote.getFavourite()));
        favourite.setOnClickListener(v -> {
            // Any value other than "1" counts as off, so a tap turns it on; "1" turns off, giving
            // "0".
            boolean on = !"1".equals(quote.getFavourite());
            quote.setFavourite(on ? "1" : "0");
            PrefsManager.getInstance(activity).setFavourite(quote, on);
            favourite.setImageResource(QuotesAdapter.starIcon(quote.getFavourite()));
        });
        container.addView(page);
        return page;
    }

    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
