/*
 * Lists facts for a category passed in the intent, for favourites, or a random set of 250, loaded
 * through FactsDatabaseLoader and shown in a RecyclerView via QuotesAdapter. The quotes live in
 * the static MainActivity.quoteList: onCreate resets it to an empty list, a load callback fills it
 * and showQuotes displays it, and onDestroy clears it. Copying and background assignment both
 * index into that shared list. Banner and interstitial ads appear unless removed, and the ad
 * counter is saved to preferences on destroy.
 */
package com.galnonia.psychologyfacts.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.QuotesAdapter;


import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Quote;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BackgroundManager;
import app.config.PrefsManager;

import handlers.QuotesListTask;
import handlers.QuotesLoadCallback;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loaders.QueryTask;

import tasks.ShowMessageTask;

public class TextQuotesListActivity extends AppCompatActivity {

    public TextQuotesListActivity selfActivity = null;
    public LinearLayout rootLayout = null;
    public Toolbar toolbar = null;
    public RecyclerView recyclerView = null;
    public QuotesAdapter quotesAdapter = null;
    public PrefsManager preferences = null;
    public Dialog progressDialog;
    public FactsDatabaseLoader quoteLoader = null;
    /**
     * Taken from the "MAIN_CATEGORY_NAME" extra; "Favourites" and "Random" select special loads,
     * and any other value is treated as a category name and used in the title.
     */
    public String categoryName = "";
    public String categoryId = "";

    public FirebaseAnalytics analytics;

    public FrameLayout adContainer;
    public AdView adView;


    public LinearLayout emptyLayout = null;
    public static final int defaultFlag = 0;
    public boolean fullScreenToast;
    public final String logTag = getClass().getSimpleName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        try {
            selfActivity = this;
            rootLayout = findViewById(R.id.list_root);
            progressDialog = AppUtils.createProgressDialog(selfActivity);

            analytics = FirebaseAnalytics.getInstance(selfActivity);

            try {
                adContainer = findViewById(R.id.list_ad_container);
                // The banner setup is posted to the container's message queue through
                // QuotesListTask with flag 1 rather than run inline.
                if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                    adView = new AdView(selfActivity);
                    adContainer.post(new QuotesListTask(selfActivity, 1));
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            Intent intent = getIntent();
            // A missing extra leaves categoryName null; the equals calls in the next block then
            // throw, and its catch shows the error layout.
            categoryName = intent.getStringExtra("MAIN_CATEGORY_NAME");
            categoryId = intent.getStringExtra("MAIN_CATEGORY_ID");

            preferences = PrefsManager.getInstance(getApplicationContext());
            fullScreenToast = preferences.getBoolean("KEY_FULL_SCREEN_MODE_TOAST");

            quoteLoader = new FactsDatabaseLoader(selfActivity);
            // The shared list starts empty here, before any loader callback fills it.
            MainActivity.quoteList = new ArrayList<>();
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }

        try {
            toolbar = findViewById(R.id.list_toolbar);
            setSupportActionBar(toolbar);

            emptyLayout = findViewById(R.id.list_error_layout);

            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            String toolbarTitle = "Favourites";

            // Each branch gives the loader a QuotesLoadCallback with its own flag (0 favourites, 1
            // random, 2 category), so results arrive asynchronously.
            if (categoryName.equals("Favourites")) {
                QuotesLoadCallback callback = new QuotesLoadCallback(selfActivity, 0);
                quoteLoader.worker.submitTask(new QueryTask(quoteLoader, 3, callback));
            } else if (categoryName.equals("Random")) {
                quoteLoader.loadRandomQuotes(250, new QuotesLoadCallback(selfActivity, 1));
                toolbarTitle = getResources().getString(R.string.facts_of_the_day);
            } else {
                // loads the quotes of the selected category
                QuotesLoadCallback callback = new QuotesLoadCallback(selfActivity, 2);
                quoteLoader.worker.submitTask(new QueryTask(quoteLoader, categoryId, callback));
                toolbarTitle = categoryName;
            }

            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            // Appends the facts string unless the title already contains "FACTS" in any case or
            // equals the random string. For example, category "Memory" becomes "Memory " plus that
            // string, and the default "Favourites" gets the suffix too.
            if (!toolbarTitle.toUpperCase().contains("FACTS") && !toolbarTitle.equals(getResources().getString(R.string.random)))
                toolbarTitle += " " + getResources().getString(R.string.facts);
            setTitle(toolbarTitle);

            AdsManager.showInterstitialOrFinish(selfActivity, false);
        } catch (Exception e) {
            emptyLayout.setVisibility(View.VISIBLE);
            AppUtils.dismissDialog(progressDialog);
            AppUtils.logException(e);
            AppUtils.showSnackbar(rootLayout, recyclerView, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the banner only when one was created in onCreate.
        if (adView != null) adView.resume();
        getApplicationContext();
        PrefsManager.refresh();
    }

    @Override
    public final void onBackPressed() {
        try {
            if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                AdsManager.incrementAdCounter();
                AdsManager.showInterstitialOrFinish(selfActivity, true);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
            AppUtils.logException(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(adView != null) adView.destroy();
        if (quoteLoader != null){
            quoteLoader.close();
            quoteLoader = null;
        }
        if(MainActivity.quoteList != null){
            MainActivity.quoteList = null;
        }
        if (preferences != null){
            // Saves the ad counter, which recordDownload increments, under the download count key.
            preferences.putInt("KEY_DOWNLOAD_COUNT", AdsManager.adCounter);
        }
        if(quotesAdapter != null){
            quotesAdapter = null;
        }
    }

    /**
     * Converts the HTML description of the quote at that position to plain text and puts it on the
     * clipboard with an empty label. An out-of-range position throws inside the try and is only
     * logged.
     */
    public final void copyQuoteToClipboard(int viewPosition) {
        try {
            if (MainActivity.quoteList != null && MainActivity.quoteList.get(viewPosition) != null) {
                String statusText = Html.fromHtml(((Quote) MainActivity.quoteList.get(viewPosition)).getDescription()).toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", statusText);
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Gives every non-null quote in the shared list a random background id. It is 2 to 30 when
     * BackgroundManager.fontLoaded is false (nextInt(29) gives 0 to 28, plus 2) and 1 to 16 when
     * it is true. A null list shows an error snackbar instead.
     */
    public final void assignRandomBackgrounds() {
        try {
            if (MainActivity.quoteList == null) {
                AppUtils.showSnackbar(rootLayout, recyclerView, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
                return;
            }
            int listSize = MainActivity.quoteList.size();

            for (int i = 0; i < listSize; i++) {
                if (MainActivity.quoteList.get(i) != null){
                    Quote quote = (Quote) MainActivity.quoteList.get(i);
                    boolean isDirectoryAccess = BackgroundManager.fontLoaded;
                    // Stays 1 if creating the random value throws.
                    int randomInt = 1;
                    try {
                        Random r = new Random();
                        if(!isDirectoryAccess && !BackgroundManager.fontLoaded)
                                randomInt = r.nextInt(29) + 2;
                        else randomInt = r.nextInt(16) + 1;
                    } catch (Exception e){
                        AppUtils.logException(e);
                    }
                    quote.setBackgroundId(randomInt);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * With a non-empty list, it assigns backgrounds and attaches a new QuotesAdapter over the
     * shared list, wiring its item listener. With an empty or null list, it shows the empty
     * layout, using the category message except for favourites, and lifts the icon 50 pixels after
     * one second. Either way the progress dialog is dismissed after the common delay.
     */
    public final void showQuotes() {
        try {
            if (MainActivity.quoteList != null && MainActivity.quoteList.size() != 0) {
                assignRandomBackgrounds();
                quotesAdapter = new QuotesAdapter(selfActivity, MainActivity.quoteList);
                recyclerView.setAdapter(quotesAdapter);
                quotesAdapter.itemListener = new FactsDatabaseLoader(16, selfActivity);
            } else {
                LinearLayout emptyLayout = findViewById(R.id.list_empty_layout);
                TextView emptyTextView = findViewById(R.id.empty_text_view);
                AppCompatImageView emptyIcon = findViewById(R.id.empty_icon);
                if (!categoryName.equals("Favourites")) {
                    emptyTextView.setText(getResources().getString(R.string.category_empty_msg));
                }
                emptyLayout.setVisibility(View.VISIBLE);

                ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(emptyIcon);

                viewPropertyAnimatorCompat.translationY(-50);
                viewPropertyAnimatorCompat.setDuration(750);
                viewPropertyAnimatorCompat.setStartDelay(1000);
                viewPropertyAnimatorCompat.setInterpolator(new DecelerateInterpolator(1.2f));
                viewPropertyAnimatorCompat.start();
            }

            new Handler().postDelayed(() -> {
                AppUtils.dismissDialog(progressDialog);
            }, AppUtils.defaultDelay);
        } catch (Exception e) {
            AppUtils.showSnackbar(rootLayout, recyclerView, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Increments the shared ad counter and runs ShowMessageTask with flag 12 for the given layout
     * on a one-off background thread; a null layout does nothing.
     */
    public static void recordDownload(TextQuotesListActivity activity, RelativeLayout layout) {
        if (layout != null) {
            try {
                AdsManager.adCounter++;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ShowMessageTask(activity, 12, layout));
                executor.shutdown();
            } catch (Exception e) {
                AppUtils.showSnackbar(activity.rootLayout, activity.recyclerView, activity.getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
                AppUtils.logException(e);
            }
        }
    }
}
