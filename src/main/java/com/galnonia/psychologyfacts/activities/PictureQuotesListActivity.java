/*
 * Shows a scrolling list of picture quotes for the main category named in the intent, with
 * optional tag chips that switch the list to another Firebase Realtime Database node. onCreate
 * resolves the tags and starts one load: loadTagQuotes for an explicit tag, otherwise
 * loadByCategory, which routes to favourites from prefs, a random set or the default set. Before
 * fetching, the default and random paths try a session copy held as JSON in
 * MainActivity.lastSubtitle, then a prefs copy, and only then start QuoteLoadTask on a background
 * executor. setupAdapter works from quoteImages, shuffles it and shows a copy in a vertical
 * RecyclerView. Static state in MainActivity, BackgroundManager and AdsManager is shared with
 * other screens, and onDestroy clears part of it.
 */
package com.galnonia.psychologyfacts.activities;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.gson.Gson;

import app.ui.handlers.ActivityTask;
import app.ui.handlers.AdapterListener;
import app.ui.handlers.ClickHandler;
import app.ui.handlers.ImageCallback;
import app.ui.handlers.QuoteLoadTask;
import app.ui.listeners.ListScrollListener;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.QuoteImage;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BackgroundManager;
import app.config.PrefsManager;

import app.adapters.PictureQuotesAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Most state lives in public fields, and the helper objects created here (ActivityTask,
 * QuoteLoadTask, FactsDatabaseLoader, AdapterListener, ImageCallback) are each given this
 * activity.
 */
public class PictureQuotesListActivity extends AppCompatActivity {
    /**
     * Position in selectedTags of the default tag; onCreate splits that entry into defaultTag and
     * defaultTagValue.
     */
    public static final int DEFAULT_INDEX = 0;

    public LinearLayout emptyLayout = null;
    public PrefsManager prefs = null;
    public AppCompatImageView emptyImage = null;
    public RecyclerView recyclerView = null;
    public PictureQuotesAdapter adapter = null;
    public LinearLayout noInternetLayout = null;
    public LinearLayout snackbarParent = null;
    /**
     * Replaced rather than cleared by the loaders; after a prefs restore it is a fixed-size list
     * from Arrays.asList, which Collections.shuffle can still reorder.
     */
    public List quoteImages = null;
    public QuoteImage selectedQuote = null;
    public String mainCategory = "";
    public Dialog progressDialog;
    public PictureQuotesListActivity activity = null;
    public boolean hasNetwork = false;
    /**
     * Read once from prefs in onCreate; tapCount below is read the same way, with 0 as its
     * default.
     */
    public boolean showFullScreenToast = false;
    public boolean quoteFlag = false;

    /**
     * Set once a fetch of the default "quotes" set has been started from
     * loadQuoteSet(); loadCachedQuoteImages() then does not start another one.
     */
	public boolean quotesFetchPending = false;
    /**
     * Extra delay added to AppUtils.defaultDelay for the task that setupAdapter posts: 1000 after
     * loadRandomQuotes starts a fetch, 1500 after loadQuoteSet does, otherwise 0.
     */
    public int delayMs = 0;
	public int tapCount = 0;
    /**
     * Entries take the form name@query, for example fact@facts; the entry at DEFAULT_INDEX is the
     * default tag.
     */
    public String[] selectedTags;

    //AD
    public FrameLayout adContainer;
    public AdView adView;
    public FirebaseAnalytics analytics;
    public final String screenName = getClass().getSimpleName();

    /**
     * Chips are added at runtime by addChip; each chip shows the name and keeps the query in its
     * view tag.
     */
    public ChipGroup chipGroup = null;
    /**
     * Name parts (before '@'): addChip checks the chip whose name equals selectedTag, and
     * loadCachedQuoteImages caches only while selectedTag equals defaultTag.
     */
    public String selectedTag = "";
    public String defaultTag = "";

    /**
     * Query parts (after '@'): a non-empty selectedTagValue makes onCreate load by tag, and
     * loadTagQuotes sends defaultTagValue to the default-set path.
     */
    public String selectedTagValue = "";
    public String defaultTagValue = "";

    /**
     * The Firebase node last requested; loadRandomQuotes and loadQuoteSet set it before starting
     * QuoteLoadTask, and loadTagQuotes attaches a single-value listener to it.
     */
    public DatabaseReference currentRequest;
    public FirebaseDatabase quoteLoader;


    /* ============================================================
       onCreate()
       ============================================================ */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);

        // 1. Initialize Basic Helpers & Lists
        try {
            activity = this;
            snackbarParent = findViewById(R.id.snackbar_parent);
            // Every error, empty and offline path below dismisses this dialog.
            progressDialog = AppUtils.createProgressDialog(PictureQuotesListActivity.this);
            analytics = FirebaseAnalytics.getInstance(this);

            // Initialize Ads
            try {
                adContainer = findViewById(R.id.adContainer);

                // The banner is created only when banners are enabled and ads are not removed;
                // View.post queues the task on the UI thread, so it runs after onCreate has
                // finished.
                if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                    adView = new AdView(this);
                    adContainer.post(new ActivityTask(this, 0));
                }
            }
            catch (Exception e) {
                AppUtils.logException(e);
            }

            // A snapshot taken once; loadRandomQuotes and loadQuoteSet rely on it, while the load
            // decision below and loadFavourites check the network again at call time.
            hasNetwork = AppUtils.isNetworkAvailable(this);
            quoteLoader = FirebaseDatabase.getInstance();

            prefs = PrefsManager.getInstance(getApplicationContext());
            showFullScreenToast = prefs.getBoolean("KEY_FULL_SCREEN_PICTURE_QUOTE_TOAST");
            tapCount = prefs.getInt("KEY_FULL_SCREEN_PICTURE_QUOTE_TAP_COUNT", 0);

            // Both lists start empty for this screen; setupAdapter later replaces selectedQuotes
            // with its shuffled copy.
            MainActivity.selectedQuotes = new ArrayList<>();
            quoteImages = new ArrayList<>();

            mainCategory = getIntent().getStringExtra("MAIN_CATEGORY_NAME");

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // 2. Initialize UI Components (Toolbar, list, chips)
        try {
            Toolbar appBar = findViewById(R.id.appbar);

            setSupportActionBar(appBar);

            setTitle(mainCategory);

            // Back arrow click
            appBar.setNavigationOnClickListener(v -> onBackPressed());


            recyclerView = findViewById(R.id.recycler_view);

            emptyLayout = findViewById(R.id.empty_layout);
            emptyImage = findViewById(R.id.empty_image);

            chipGroup = findViewById(R.id.chip_group);



            //Internet check
            try {
                noInternetLayout = findViewById(R.id.no_internet_layout);

                ((MaterialButton) findViewById(R.id.img_retry)).setOnClickListener(new ActivityTask(this, 2));
            }
            catch (Exception e){
                AppUtils.dismissDialog(progressDialog);
                AppUtils.logException(e);
            }

            String selectedTagIn = getIntent().getStringExtra("SELECTED_TAG");

            selectedTags = AppUtils.resolveTags(selectedTagIn, MainActivity.headerTexts);

            // The first tag is the default one
            if(selectedTags != null && selectedTags.length>0){
                // Example: "fact@facts" gives defaultTag fact and defaultTagValue facts. An entry
                // without '@' has no parts[1]; the exception is caught below and ends this setup
                // block.
                String[] parts = selectedTags[DEFAULT_INDEX].trim().split("@");
                defaultTag = parts[0].trim();
                defaultTagValue = parts[1].trim();
            }

            // An explicit tag from the intent sets both name and query; without one only the name
            // falls back to the default, selectedTagValue stays empty, and the load goes through
            // loadByCategory.
            if(selectedTagIn != null && !selectedTagIn.isEmpty()){
                String[] parts = selectedTagIn.split("@");
                selectedTag = parts[0].trim();
                selectedTagValue = parts[1].trim();
            }
            else {
                selectedTag = defaultTag;
            }

            // Load quotes for the selected tag or for the main category
            if(AppUtils.isNetworkAvailable(this)){
                if(!selectedTagValue.isEmpty()) {
                    loadTagQuotes(selectedTagValue);
                }
                else {
                    loadByCategory();
                }
            }
            else {
                AppUtils.dismissDialog(progressDialog);
                showNoInternet();
            }

            // The checked-state listener is attached only after all chips exist, so the chip that
            // addChip checks for selectedTag does not start a second load.
            if(selectedTags != null && selectedTags.length>0) {
                for (String tag : selectedTags) {
                    //chip name and query tag separated by "@"
                    //ex: fact@facts
                    addChip(tag.trim());
                }
            }

                // Chip selection loads the quotes of the chip's query tag
                chipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
                    // Keeps the last id in the checked list; if no chip is checked the value stays
                    // NO_ID and nothing is loaded.
                    int checkedId = View.NO_ID;
                    try {
                        for (int id : group.getCheckedChipIds()) {
                            checkedId = id;
                        }

                        if (checkedId == View.NO_ID) return;

                        Chip chip = findViewById(checkedId);
                        if (chip == null) return;

                        // The query string stored by addChip; a chip without a view tag loads with
                        // an empty query.
                        String tag = chip.getTag() != null ? chip.getTag().toString() : "";

                        loadTagQuotes(tag);


                    } catch (Exception e) {
                        AppUtils.logException(e);
                        AppUtils.dismissDialog(progressDialog);
                    }
                });

            // Chips are made visible only for the Facts category when the network was available at
            // start; otherwise their visibility is left unchanged here.
            if(hasNetwork && mainCategory.equals("Facts")){
                chipGroup.setVisibility(View.VISIBLE);
            }

            AppUtils.logEvent(analytics, screenName, "LIST_IMAGE_QUOTES", selectedTag);

        } catch (Exception e) {
            AppUtils.dismissDialog(progressDialog);
            AppUtils.logException(e);
        }

    }


    /**
     * Adds a checkable chip built from "name@query" and checks it
     * when its name matches the selected tag.
     */
    public void addChip(String chipInfo) {
        // chipInfo must be name@query; without '@', parts[1] throws and the catch below drops the
        // chip.
        try {
            String[] parts = chipInfo.split("@");
            String tag = parts[0];
            String query = parts[1];
            // 1. Create Chip programmatically
            Chip chip = new Chip(this, null);
            // The chip's look comes from the app's chip style, applied through a ChipDrawable
            // rather than a layout.
            ChipDrawable drawable = ChipDrawable.createFromAttributes(
                    this,
                    null,
                    0,
                    R.style.Widget_MyApp_Chip
            );
            chip.setChipDrawable(drawable);
            // 2. Set Text inside the Chip
            chip.setText(tag);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp.
            chip.setTextSize(2,14f);

            // 3. SAVE THE TAGS
            // We store the hidden tags in the chip's internal 'Tag' property.
            // This allows us to retrieve them instantly in the listener.
            chip.setTag(query);

            // 4. Enable Checkable logic
            chip.setCheckable(true);

            // View.setMinimumWidth takes pixels, so this is 200 px whatever the screen density.
            chip.setMinimumWidth(200);
            chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            // 5. Add to Group
            chipGroup.addView(chip);

            // Checking happens after addView, while the group listener is not yet attached when
            // called from onCreate.
            if(tag.equals(selectedTag)){
                chip.setChecked(true);
            }
        }
        catch (Exception e){
            AppUtils.dismissDialog(progressDialog);
            AppUtils.logException(e);
        }
    }

    /* ============================================================
       loadFavourites()
       ============================================================ */
    public void loadFavourites() {
        // Favourites are read from prefs, yet this path still requires a network; when offline the
        // no-internet layout is shown instead.
        try {
            if (AppUtils.isNetworkAvailable(activity)) {

                quoteImages = prefs.getFavouriteQuotes();

                // A null or empty favourites list shows the empty layout rather than an empty
                // RecyclerView.
                if (quoteImages != null && quoteImages.size() > 0) {
                    setupAdapter();
                } else {
                    AppUtils.dismissDialog(progressDialog);

                    emptyLayout.setVisibility(View.VISIBLE);

                    // The empty-state image waits 1 s, then rises 50 px over 750 ms with a
                    // decelerating curve.
                    ViewPropertyAnimatorCompat animator = ViewCompat
                            .animate(emptyImage);

                    animator.translationY(-50);
                    animator.setDuration(750);
                    animator.setStartDelay(1000);
                    animator.setInterpolator(new DecelerateInterpolator(1.2f));

                    animator.start();
                }
            } else {
                AppUtils.dismissDialog(progressDialog);

                showNoInternet();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /* ============================================================
       loadRandomQuotes()
       ============================================================ */
    public void loadRandomQuotes() {
        // Reuses the session copy only when one exists and the comma-separated currentCategory
        // string contains the set name last stored under KEY_PICTURE_QUOTE_SET; otherwise it picks
        // a set from currentCategory.
        try {
            String savedPref = prefs.getString("KEY_PICTURE_QUOTE_SET", "");

            // Already loaded for this category in the current session
            if (MainActivity.lastSubtitle != null &&
                    !MainActivity.lastSubtitle.isEmpty() &&
                    !BackgroundManager.currentCategory.isEmpty() &&
                    BackgroundManager.currentCategory.contains(savedPref)) {

                loadCachedQuoteImages();
                AppUtils.logEvent(analytics, screenName,
                        "FIREBASE_DB",
                        "SESSION_COPY");
            } else if (hasNetwork) {
                delayMs = 1000;

                //  categories are comma-separated.
                List<String> categories = Arrays.asList(BackgroundManager.currentCategory.split(",", -1));

                String lastUsedSet = (prefs != null) ? prefs.getString("KEY_PICTURE_GENERAL_QUOTE_SET", "") : "";

                // Pick a different set from last used
                String selectedSet = "quotes";
                // After shuffling, the first trimmed entry that differs from the last used set is
                // chosen and stored. Example: entries love and life with life last used; if life
                // comes first it is skipped and love is stored. If every entry equals the last
                // used one, the last entry is kept and prefs are not updated.
                Collections.shuffle(categories);
                if (categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        selectedSet = categories.get(i).trim();
                        if (!lastUsedSet.equals(selectedSet)) {
                            prefs.putString("KEY_PICTURE_GENERAL_QUOTE_SET", selectedSet);
                            break;
                        }
                    }
                }

                // An entry that trims to empty ends here, in the branch that only dismisses the
                // dialog.
                if (selectedSet != null && !selectedSet.isEmpty()) {
                    currentRequest = quoteLoader.getReference(selectedSet);
                    // The fetch runs on a one-off single-thread executor; shutdown lets the queued
                    // task finish and then frees the thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new QuoteLoadTask(PictureQuotesListActivity.this, 1));
                    executor.shutdown();
                } else {
                    AppUtils.dismissDialog(progressDialog);
                }
            } else {
                AppUtils.dismissDialog(progressDialog);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /* ============================================================
       loadQuoteSet(String firebaseDb)
       ============================================================ */
    public void loadQuoteSet(String firebaseDb) {
        // Any non-empty session copy is reused, whatever the category, before any fetch is tried.
        try {
            if (MainActivity.lastSubtitle != null && !MainActivity.lastSubtitle.isEmpty()) {
                loadCachedQuoteImages();
                AppUtils.logEvent(analytics, screenName, "FIREBASE_DB", "SESSION_COPY");

            } else if (hasNetwork) {
                delayMs = 1500;

                //  categories are comma-separated.
                List<String> categories = Arrays.asList(BackgroundManager.defaultCategory.split(",", -1));

                // Tracks the default set under its own key, separate from
                // KEY_PICTURE_GENERAL_QUOTE_SET, which the random path uses.
                String lastUsedSet = (prefs != null) ? prefs.getString("KEY_PICTURE_QUOTE_SET", "") : "";

                // Pick a different set from last used
                String selectedSet = "quotes";
				Collections.shuffle(categories);
                if (categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        selectedSet = categories.get(i).trim();
                        if (!lastUsedSet.equals(selectedSet)) {
                            prefs.putString("KEY_PICTURE_QUOTE_SET", selectedSet);
                            break;
                        }
                    }
                }

                // A given set name always loads the default "quotes" set
                if (!firebaseDb.isEmpty()) {
                    int index = BackgroundManager.backgroundIndex;
					// Set only in the fetch branch, so a loadQuoteSet call that is answered from
					// the session copy leaves it false.
					quotesFetchPending = true;
                    selectedSet = "quotes";
                }

                if (selectedSet != null && !selectedSet.isEmpty()) {
                    currentRequest = quoteLoader.getReference(selectedSet);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    // Same executor pattern as loadRandomQuotes, but with task variant 0 instead
                    // of 1.
                    executor.execute(new QuoteLoadTask(PictureQuotesListActivity.this, 0));
                    executor.shutdown();

                } else {
                    AppUtils.dismissDialog(progressDialog);
                    AppUtils.showSnackbar(snackbarParent, recyclerView, getString(R.string.unknown_error), Snackbar.LENGTH_SHORT);
                }

            } else {
                AppUtils.dismissDialog(progressDialog);
                AppUtils.showSnackbar(snackbarParent, recyclerView, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }

    }

    /**
     * A query equal to defaultTagValue takes the default-set path, which may serve the session
     * copy; any other query reads that node once through FactsDatabaseLoader.
     */
    public void loadTagQuotes(String queryTag) {
        try{
            if(quoteImages != null)  {
                quoteImages = new ArrayList();
            }

            if(queryTag.equals(defaultTagValue)) {
                loadQuoteSet("");
            }
            else {
                currentRequest = quoteLoader.getReference(queryTag);

                currentRequest.addListenerForSingleValueEvent(new FactsDatabaseLoader(15, this));
            }
        }
        catch (Exception e){
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Facts, Latest and any unlisted category all take the default-set path; only Random and
     * Favourites take their own.
     */
    public void loadByCategory(){
        try {
            // Load images for the arrived main category
            if (mainCategory.equals("Facts") || mainCategory.equals("Latest")) {
                loadQuoteSet("");
            } else if (mainCategory.equals("Random")) {
                loadRandomQuotes();
            } else if (mainCategory.equals("Favourites")) {
                loadFavourites();
            } else {
                loadQuoteSet("");
            }
        }
        catch (Exception e){
            AppUtils.dismissDialog(progressDialog);
            AppUtils.logException(e);
        }
    }

    /* ============================================================
       setupAdapter()
       ============================================================ */
    public void setupAdapter() {
        // Shuffles quoteImages in place, then gives the adapter a new ArrayList copy held in
        // MainActivity.selectedQuotes, so replacing quoteImages later does not change the list on
        // screen.
        try {
            if (quoteImages != null && quoteImages.size() > 0) {

                Collections.shuffle(quoteImages); // Shuffle the random set
                MainActivity.selectedQuotes = new ArrayList<QuoteImage>(quoteImages);

                // A new layout manager and adapter are created on each call; the scroll listener
                // below is added each time as well.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                adapter = new PictureQuotesAdapter(PictureQuotesListActivity.this, MainActivity.selectedQuotes, analytics);

                recyclerView.setAdapter(adapter);

                // Click listener
                adapter.clickListener = new AdapterListener(PictureQuotesListActivity.this);


                recyclerView.addOnScrollListener(new ListScrollListener(2, this));

            } else {
                AppUtils.dismissDialog(progressDialog);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);

        }
        // Scheduled whether or not the list was set up. The delay is defaultDelay plus 0, 1000
        // (random set) or 1500 (default-set fetch).
        new Handler().postDelayed(new ActivityTask(this, 1), AppUtils.defaultDelay + delayMs);
    }

    /* ============================================================
       loadCachedQuoteImages()
       ============================================================ */
    public void loadCachedQuoteImages() {
        // Tries three sources in order: the in-memory list, the JSON saved in prefs, and finally a
        // fetch of the default set.
        try {
            if (quoteImages != null && quoteImages.size() > 0) {

                setupAdapter();

                // Cache the quote images to prefs when the default tag is selected
                if (selectedTag.equals(defaultTag)) {
                    Gson gson = new Gson();
                    final String json = gson.toJson(MainActivity.selectedQuotes);
                    prefs.putString("KEY_QUOTE_IMAGES_DATA", json);
                    MainActivity.lastSubtitle = json;
                }

            } else {
                // Try restoring quote images from shared prefs

                String json = prefs.getString("KEY_QUOTE_IMAGES_DATA", null);
                if (json != null && !json.isEmpty()) {
                    Gson gson = new Gson();
                    // Gson rebuilds an array, which Arrays.asList wraps as a fixed-size list;
                    // setupAdapter then shuffles and copies it.
                    quoteImages = Arrays.asList(gson.fromJson(json, QuoteImage[].class));
                    setupAdapter();
                    AppUtils.logEvent(analytics, screenName, "FIREBASE_DB", "SHARED_PREFS");
                } else {

                    // Fetch the default set only if no such fetch was started yet
                    if (!quotesFetchPending) {
                        int index = BackgroundManager.backgroundIndex;
                        loadQuoteSet("quotes");
                    } else {
                        AppUtils.dismissDialog(progressDialog);
                        AppUtils.showSnackbar(snackbarParent,recyclerView,
                                getString(R.string.unknown_error), -1);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * The layout's retry button was wired in onCreate to ActivityTask variant 2.
     */
    public void showNoInternet(){
        try{
            noInternetLayout.setVisibility(View.VISIBLE);
            AppUtils.logEvent(analytics, screenName, "LIST_IMAGE_QUOTES", "NO_INTERNET");
        }
        catch (Exception e){
            AppUtils.dismissDialog(progressDialog);
            AppUtils.logException(e);
        }
    }

    /**
     * Static, so the caller passes the activity; it shows the progress dialog and counts one ad
     * event before the load starts.
     */
    public static void loadQuoteImage(PictureQuotesListActivity activity, QuoteImage quote){
        try {
            activity.progressDialog.show();

            AdsManager.adCounter++;

            String url = AppUtils.getImageUrl(quote.getP());
            // Glide loads the bitmap asynchronously from the URL built from quote.getP(), and the
            // result goes to ImageCallback variant 1.
            Glide.with(activity).asBitmap().load(url).into(new ImageCallback(activity, 1));
        }
        catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {

                AdsManager.incrementAdCounter();

                AdsManager.showInterstitialOrFinish(
                        this,
                        true
                );
            } else {
                // Ads disabled or removed
                this.finish();
            }
        } catch (Exception e) {
            this.finish();
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared selectedQuotes so no other screen keeps this list after the activity
        // is gone.
        super.onDestroy();
        // Release the banner
        if (adView != null) { adView.destroy(); }
        if (adapter != null) {
            adapter = null;
        }
        if(MainActivity.selectedQuotes != null) {
            MainActivity.selectedQuotes = null;
        }
        if(quoteImages != null) {
            quoteImages = null;
        }
        // Clearing the session copy after Random means the next screen does not reuse the random
        // set through the lastSubtitle check.
        if(mainCategory.equals("Random")){
            MainActivity.lastSubtitle = "";
        }
    }

    @Override
    public void onPause() {
        // Pause the banner
        if (adView != null) { adView.pause(); }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the banner
        if (adView != null) {
            adView.resume();
        }
		// prefs is assumed to be set here; onCreate assigns it inside a try block.
		prefs.onAppResumed();
    }
}
