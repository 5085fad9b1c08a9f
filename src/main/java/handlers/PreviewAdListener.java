/*
 * Ties the visibility of the preview's banner container to the ad result. The container appears
 * only after a banner loads, and it is removed from layout, not just hidden, when loading fails.
 */
package handlers;

import android.view.View;

import com.galnonia.psychologyfacts.activities.QuotePreviewActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Kind 0: shows the preview's banner container once the banner loaded, hides it on failure. */
public final class PreviewAdListener extends AdListener {
    public final int kind;
    public final QuotePreviewActivity activity;

    public PreviewAdListener(int kind, QuotePreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.adContainer.setVisibility(View.GONE);
    }
}
