/*
 * Shows a vertical list of videos described by a JSON array. onCreate sets up the loading dialog,
 * an optional banner and the toolbar, then picks one of three paths. If MainActivity.lastTitle
 * holds text, that text is parsed by loadVideos and displayed by showVideos. Otherwise, when
 * online, a ShowMessageTask runs on a background thread with the path data/videos_info.json and a
 * WallpaperVideoListener bound to this activity. With neither, only the dialog is closed.
 * loadVideos must fill videoList before showVideos hands that list to the adapter.
 */
package com.galnonia.psychologyfacts.activities;

import tasks.ShowMessageTask;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.PrefsManager;
import app.config.StorageHolder;

import app.ui.handlers.DelayedVideoTask;
import app.ui.handlers.WallpaperVideoListener;

import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.StorageReference;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.VideoInfo;

import androidx.appcompat.app.AppCompatActivity;
import base.NavigationClickListener;

import recycler.VideoAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public Dialog dialog;
    public FirebaseAnalytics firebaseAnalytics;
    public boolean isOnline;
    public RecyclerView recyclerView = null;
    public VideoAdapter adapter = null;
    /**
     * Raw list filled with VideoInfo objects by loadVideos; it stays null until onCreate's first
     * try block reaches its allocation.
     */
    public ArrayList videoList = null;
    public PrefsManager prefs = null;
    public AdView adView;
    public FrameLayout adContainer;

    public final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        try {
            dialog = AppUtils.createLoadingDialog(this);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // initialize the ad banner...
            try {
                adContainer = findViewById(R.id.ad_view_container);

                // The banner is built only when banners are enabled and the user has not removed
                // ads; posting to adContainer defers the task to a later pass of the UI message
                // queue instead of running it inside onCreate.
                if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                    adView = new AdView(this);
                    adContainer.post(new DelayedVideoTask(this, 2)); // with delay.
                }
            } catch (Exception ee) {
                AppUtils.logException(ee);
            }

            videoList = new ArrayList<>();
            prefs = PrefsManager.getInstance(this);
            // Network state is read once here, and showVideos later reuses this snapshot.
            isOnline = AppUtils.isNetworkAvailable(this);
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(dialog);
        }

        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getResources().getString(R.string.video_list_toolbar_title));
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(12, this));

            recyclerView = findViewById(R.id.video_list);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            // A non-empty lastTitle is treated as the JSON text itself and parsed synchronously,
            // so the background fetch is skipped.
            if (MainActivity.lastTitle != null && !MainActivity.lastTitle.isEmpty()) {
                loadVideos(MainActivity.lastTitle);
                showVideos();
            } else if (isOnline) {
                WallpaperVideoListener callback = new WallpaperVideoListener(27, this);
                StorageReference storageRef = StorageHolder.storage;
                // shutdown right after execute still lets the queued task finish, after which the
                // single worker thread ends instead of lingering.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ShowMessageTask("data/videos_info.json", 14, callback));
                executor.shutdown();
            } else {
                AppUtils.dismissDialog(dialog);
            }
        } catch (Exception e) {
            AppUtils.dismissDialog(dialog);
        }
    }

    /**
     * Parses fileData as a JSON array of video objects and appends one VideoInfo per element to
     * videoList, so repeated calls add to entries already there. For example, an array of 3
     * objects adds 3 entries and stores 3 under KEY_VIDEO_COUNT.
     */
    public void loadVideos(String fileData) {
        try {
            JSONArray jsonArray = new JSONArray(fileData); // json array
            int arraySize = jsonArray.length();
            // Every element must be an object with all seven keys. getString throws JSONException
            // on a missing key, which ends the loop: entries already added stay, the count is not
            // written, and the dialog is dismissed.
            for (int ii = 0; ii < arraySize; ii++) {
                JSONObject jsonObject = jsonArray.getJSONObject(ii); // json object
                String name = jsonObject.getString("NAME");
                String title = jsonObject.getString("TITLE");
                String thumbnail_url = jsonObject.getString("THUMBNAIL");
                String uploadDate = jsonObject.getString("UPLOADED_ON");
                String duration = jsonObject.getString("DURATION");
                String url = jsonObject.getString("URL");
                String subscribe_url = jsonObject.getString("SUB_URL");

                // viewsCount is not set from the JSON, so it stays null.
                VideoInfo vi = new VideoInfo();
                vi.setVideoName(name);
                vi.setTitle(title);
                vi.setUrl(url);
                vi.setThumbnail(thumbnail_url);
                vi.setSubscribeUrl(subscribe_url);
                vi.setUploadDateTime(uploadDate);
                vi.setDurationTime(duration);

                videoList.add(vi);
            }

            // An empty array adds nothing and leaves any previously stored count unchanged.
            if (videoList != null && videoList.size() > 0)
                prefs.putInt("KEY_VIDEO_COUNT", videoList.size()); // total count of videos
        } catch (JSONException e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(dialog);
        }
    }

    /**
     * Attaches an adapter over videoList and schedules two follow-up tasks. The second runs only
     * when onCreate found the network available.
     */
    public void showVideos() {
        try {
            int videoCount = videoList.size();

            adapter = new VideoAdapter(this, videoList);
            recyclerView.setAdapter(adapter);
            // The click listener is assigned after the adapter is attached to the RecyclerView.
            adapter.clickListener = new FactsDatabaseLoader(17, this);

            // The no-argument Handler binds to the calling thread's looper, so this must be called
            // on a thread that has one, as onCreate is.
            new Handler().postDelayed(new DelayedVideoTask(this, 0), 250L); // with delay.
            if (isOnline) new Handler().postDelayed(new DelayedVideoTask(this, 1), 1500); // with delay.
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.dismissDialog(dialog);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With ads active, each back press bumps the shared ad counter before AdsManager
            // decides whether to finish.
            if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                AdsManager.incrementAdCounter();
                AdsManager.showInterstitialOrFinish(this, true);
            } else finish();
        } catch (Exception e) {
            // finish is still called on failure, so an error in AdsManager cannot keep the user on
            // this screen.
            finish();
            AppUtils.logException(e);
        }
    }
}
