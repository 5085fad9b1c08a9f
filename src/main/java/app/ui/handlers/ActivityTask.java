/*
 * Runnable, banner callback and click listener for PictureQuotesListActivity, with kind choosing
 * the task. Kind 0 passes itself to AdsManager.loadAdaptiveBanner, so onResult later shows or
 * hides the container. Kind 2 reuses run from onClick.
 */
package app.ui.handlers;

import android.view.View;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;
import com.google.android.material.snackbar.Snackbar;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BooleanCallback;

/**
 * Picture list tasks: 0 loads the banner into its container, 1 closes the progress dialog, 2 (as
 * the retry button's listener) hides the no-internet view and loads again.
 */
public final class ActivityTask implements Runnable, BooleanCallback, View.OnClickListener {
    public final PictureQuotesListActivity activity;
    public final int kind;

    public ActivityTask(PictureQuotesListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AdsManager.loadAdaptiveBanner(activity, activity.adContainer, activity.adView, this);
        } else if (kind == 1) {
            AppUtils.dismissDialog(activity.progressDialog);
        } else {
            // The network is rechecked on each tap and stored on the activity, where the scroll
            // listener also reads it.
            activity.hasNetwork = AppUtils.isNetworkAvailable(activity);
            if (!activity.hasNetwork) {
                AppUtils.showSnackbar(activity.snackbarParent, activity.recyclerView, activity.getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
            } else {
                activity.noInternetLayout.setVisibility(View.GONE);
                // The progress dialog is shown before the reload starts, so the load's completion
                // can close it.
                activity.progressDialog.show();
                // A selected tag takes precedence: a non-empty selectedTagValue reloads that tag,
                // otherwise the category reloads.
                if (!activity.selectedTagValue.isEmpty()) activity.loadTagQuotes(activity.selectedTagValue);
                else activity.loadByCategory();
            }
        }
    }

    /** Banner result: the container is hidden when no banner came. */
    @Override
    public void onResult(boolean loaded) {
        activity.adContainer.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // A click performs the task chosen by kind, which for the retry button is the kind 2
        // branch.
        run();
    }
}
