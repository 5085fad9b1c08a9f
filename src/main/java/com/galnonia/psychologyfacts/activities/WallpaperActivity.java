/*
 * Shows a three-column grid of wallpapers and, when enabled, two buttons that each open an online
 * photo list for one source. onCreate sets up the dialog, an optional banner, the toolbar and the
 * button listeners, builds the grid and hides the buttons whose source BackgroundManager has
 * disabled. A tap goes through onClick to openOnlineList, which starts OnlinePhotosListActivity
 * with request code 889. onActivityResult turns a returned image URL into this activity's own
 * result and finishes, passing the URL back to whichever activity opened this one. The shared
 * dialog is dismissed on failures and after any result.
 */
package com.galnonia.psychologyfacts.activities;

import runnables.PostLayoutTask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BackgroundManager;

import app.ui.handlers.DelayedGridTask;
import app.ui.handlers.WallpaperVideoListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.psychologyfacts.R;

import androidx.appcompat.app.AppCompatActivity;
import base.NavigationClickListener;

import recycler.WallpaperAdapter;

public class WallpaperActivity extends AppCompatActivity implements View.OnClickListener {
    public Dialog dialog;

    public AdView adView;
    public FrameLayout adContainer;

    public MaterialButton unsplashButton;

    public RelativeLayout rootLayout = null;
    public RelativeLayout buttonLayout = null;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds this activity for listeners and helpers; it is set first in onCreate and is null
     * before that.
     */
    public WallpaperActivity activity = null;
    public RecyclerView recyclerView = null;
    public MaterialButton pixabayButton;
    public final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_list);
        try {
            activity = this;
            dialog = AppUtils.createLoadingDialog(activity);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // initialize the ad banner...
            try {
                adContainer = findViewById(R.id.wallpaper_ad_view_container);

                // Same banner rule as the video list: banners enabled and ads not removed by the
                // user.
                if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                    adView = new AdView(activity);
                    adContainer.post(new PostLayoutTask(17, this)); // delay.
                }
            } catch (Exception ee) {
                AppUtils.logException(ee);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            final Toolbar toolbar = findViewById(R.id.wallpaper_toolbar);
            setSupportActionBar(toolbar);
            setTitle(getResources().getString(R.string.wallpapers_toolbar_title));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(13, activity));

            rootLayout = findViewById(R.id.root_layout);
            unsplashButton = findViewById(R.id.unsplash_button);
            pixabayButton = findViewById(R.id.pixabay_button);
            buttonLayout = findViewById(R.id.button_layout);

            // Both buttons route to this activity's onClick, which tells them apart by view id.
            unsplashButton.setOnClickListener(activity);
            pixabayButton.setOnClickListener(activity);

            setupWallpaperGrid();

            if (!BackgroundManager.unsplashEnabled) unsplashButton.setVisibility(View.GONE);
            if (!BackgroundManager.pixabayEnabled) pixabayButton.setVisibility(View.GONE);
            // buttonLayout is made visible when at least one source is enabled; with both disabled
            // its visibility is left as the layout file sets it.
            if (BackgroundManager.unsplashEnabled || BackgroundManager.pixabayEnabled)
                buttonLayout.setVisibility(View.VISIBLE);

            AdsManager.showInterstitialOrFinish(this, false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                AdsManager.incrementAdCounter();
                AdsManager.showInterstitialOrFinish(this, true);
            } else finish();
        } catch (Exception e) {
            finish();
            AppUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Feedback and the ad counter run on every tap. A view matching neither id leaves choice
        // as the empty string, and the event is still logged with that value.
        AppUtils.performClickFeedback(activity);
        AdsManager.incrementAdCounter();
        String choice = "";

        final int id = view.getId();
        if (id == R.id.unsplash_button) {
            openOnlineList("unsplash");
            choice = "unsplash";
        } else if (id == R.id.pixabay_button) {
            openOnlineList("pixabay");
            choice = "pixabay";
        }
        AppUtils.logAnalyticsEvent(firebaseAnalytics, TAG, "CHOOSE_BG", choice);
    }

    public void openOnlineList(String type) {
        // Network state is checked at tap time, not reused from onCreate.
        final boolean isOnline = AppUtils.isNetworkAvailable(activity);
        if (isOnline) {
            Intent intent = new Intent(activity, OnlinePhotosListActivity.class);
            // TYPE carries the source name chosen in onClick.
            intent.putExtra("TYPE", type);
            // Request code 889 must match the check in onActivityResult, or the returned URL is
            // ignored.
            startActivityForResult(intent, 889);
        } else {
            AppUtils.dismissDialog(dialog);
            AppUtils.showSnackbar(rootLayout, recyclerView, getString(R.string.internet_fail_msg), Snackbar.LENGTH_SHORT);
        }
    }

    // for wallpapers section...
    public void setupWallpaperGrid() {
        // Uses three columns and attaches the adapter before setting its listener.
        try {
            recyclerView = findViewById(R.id.wallpaper_grid_list);
            int COLUMN_COUNT = 3;
            recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));

            WallpaperAdapter adapter = new WallpaperAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.listener = new WallpaperVideoListener(28, this);
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(dialog);
        }
        // Posted outside the try block, so the grid task runs after AppUtils.defaultDelay even if
        // setup above failed.
        new Handler().postDelayed(new DelayedGridTask(this), AppUtils.defaultDelay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is forwarded only when data is present, the code is RESULT_OK, the request is
        // 889 and the URL extra is non-null; in every other case the activity stays open.
        if (data != null) { // if any photo
            if (resultCode == RESULT_OK && requestCode == 889) { // chosen for online list...
                try {
                    String url = data.getStringExtra("ONLINE_IMAGE_URL");
                    if (url != null) {
                        AdsManager.incrementAdCounter();
                        Intent intent = new Intent();
                        // The returned intent pairs a fixed WALLPAPER_POSITION value of 98 with
                        // the chosen URL.
                        intent.putExtra("WALLPAPER_POSITION", 98);
                        intent.putExtra("ONLINE_IMAGE_URL", url);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                    AppUtils.dismissDialog(dialog);
                }
            }
        }
        // Runs on every path, including right after finish().
        AppUtils.dismissDialog(dialog);
    }
}
