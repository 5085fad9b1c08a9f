/*
 * Shows the image held in MainActivity.cachedBitmap and offers four actions on it: save it to the
 * public Pictures folder, share it, set it as wallpaper, or open it in an external viewer. Taps on
 * the four action layouts arrive in onClick, which records lastAction before dispatching. This
 * lets the permission callback and onResume replay a save once storage access is granted, either
 * in the system prompt or after a trip to the app settings screen. Longer work runs on
 * single-thread executors or delayed handler posts, with banner and interstitial ads and analytics
 * events around each step.
 */
package com.galnonia.psychologyfacts.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.psychologyfacts.R;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BackgroundManager;
import app.config.CompletionListener;
import app.config.PrefsManager;
import app.ui.handlers.WallpaperVideoListener;

import handlers.PreviewActionTask;
import handlers.PreviewAdListener;
import handlers.PreviewSaveTask;
import handlers.PreviewTask;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;




import rating.RatingService;

import review.ReviewClient;

import tasks.ShowMessageTask;


public class QuotePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Value of the "FROM" intent extra, or empty when the extra is absent; showDelayedAction
     * compares it with "TEXT_QUOTE".
     */
    public String fromSource = "";
    public PrefsManager preferences = null;
    public QuotePreviewActivity selfActivity = null;
    /**
     * Name of the action last started ("SAVE", "SHARE", "SET_WALLPAPER" or "PREVIEW"); only "SAVE"
     * is replayed after a permission grant.
     */
    public String lastAction = "";
    public Dialog progressDialog;
    public RelativeLayout rootLayout = null;
    public LinearLayout saveLayout, shareLayout, wallpaperLayout, previewLayout;
    public LinearLayout extraLayout;

    public FirebaseAnalytics analytics;

    public FrameLayout adContainer;
    public AdView adView;


    public static final int defaultFlag = 0;
    public boolean isSaving = false;
    /**
     * Set when the user leaves for the app settings screen from the permission dialog; onResume
     * clears it and checks permissions again once.
     */
    public boolean awaitingSettingsReturn = false;
    /**
     * Computed once in onCreate and true only when every rating condition held at that moment.
     */
    public boolean shouldShowRating = false;
    public Dialog permissionDialog = null;

    public Toolbar toolbar = null;
    public AppCompatImageView previewImage = null;
    /**
     * File opened by previewImage; while it is null the preview action only reports failure.
     */
    public File savedFile = null;

    public TextView titleView;

    public final String logTag = getClass().getSimpleName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quote_preview);
        try {
            selfActivity = this;

            rootLayout = findViewById(R.id.preview_root);
            progressDialog = AppUtils.createProgressDialog(selfActivity);

            analytics = FirebaseAnalytics.getInstance(selfActivity);

            loadAd();

            // A missing extra becomes an empty string, so later equals calls on fromSource never
            // meet null.
            if (getIntent().hasExtra("FROM")) {
                fromSource = getIntent().getStringExtra("FROM");
            } else {
                fromSource = "";
            }

            preferences = PrefsManager.getInstance(getApplicationContext());

            boolean ratingEnabled = preferences.getBoolean("KEY_APP_RATING");
            // SplashScreenActivity adds one to the launch count on each start, so the rating flow
            // is considered from the seventh launch onward (7 > 6). It also needs the rating
            // preference, the background sync flag and the online check to all be true.
            shouldShowRating = preferences.getInt("KEY_APP_LAUNCH_COUNT", 0) > 6
                    && ratingEnabled
                    && BackgroundManager.syncRunning
                    && AppUtils.isOnline(selfActivity);

        } catch (Exception e) {
            AppUtils.logException(e);
        }


        // Separate try, so a failure in the ad or preference setup above does not stop the views
        // and listeners from being wired.
        try {
            toolbar = findViewById(R.id.preview_toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            previewImage = findViewById(R.id.preview_image);

            saveLayout = findViewById(R.id.save_layout);
            shareLayout = findViewById(R.id.share_layout);
            wallpaperLayout = findViewById(R.id.wallpaper_layout);
            previewLayout = findViewById(R.id.preview_layout);
            titleView = findViewById(R.id.preview_title);
            extraLayout = findViewById(R.id.extra_layout);

            // The bitmap is shared through a static field of MainActivity; when it is null the
            // screen still opens but shows an error snackbar.
            if (MainActivity.cachedBitmap != null) {
                previewImage.setImageBitmap(MainActivity.cachedBitmap);
            } else {
                AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
            }

            // The activity is the single click listener for all four action layouts; onClick tells
            // them apart by view id.
            saveLayout.setOnClickListener(selfActivity);
            shareLayout.setOnClickListener(selfActivity);
            wallpaperLayout.setOnClickListener(selfActivity);
            previewLayout.setOnClickListener(selfActivity);

            AdsManager.showInterstitialOrFinish(selfActivity, false);

            // Runs PreviewTask with flag 1 on this thread's looper after the common AppUtils
            // delay.
            new Handler().postDelayed(new PreviewTask(selfActivity, 1), AppUtils.defaultDelay);

            AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "FROM: " + fromSource);
        } catch (Exception e) {
            AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
            AppUtils.logException(e);
        }

        if(shouldShowRating){
            try{
                // Falls back to the activity if no application context is returned. The review
                // client is kept in a static field on AppUtils, its request completes through
                // CompletionListener, and any failure is only logged.
                Context context = getApplicationContext();
                if(context == null) context = selfActivity;
                AppUtils.consentClient = new ReviewClient(new RatingService(context));
                AppUtils.consentClient.requestReviewFlow().addOnCompleteListener(new CompletionListener());
            } catch (Exception exception){
                AppUtils.logException(exception);
            }
        }
    }

    /**
     * Shows the progress dialog and posts a PreviewActionTask for the given action after one
     * second. The last constructor argument is 0 when the screen came from "TEXT_QUOTE" and 1 for
     * any other source. The method is static, so callers pass the activity in.
     */
    public static void showDelayedAction(QuotePreviewActivity activity, String action) {
        if (activity.fromSource.equals("TEXT_QUOTE")) {
            activity.progressDialog.show();
            new Handler().postDelayed(new PreviewActionTask(activity, action, 0), 1000L);
        } else {
            activity.progressDialog.show();
            new Handler().postDelayed(new PreviewActionTask(activity, action, 1), 1000L);
        }
    }

    /**
     * Builds a banner AdView only when banners are enabled and ads have not been removed;
     * otherwise the container is left as inflated.
     */
    public final void loadAd() {
        try {
            adContainer = findViewById(R.id.preview_ad_container);
            if (AdsManager.bannersEnabled && !MainActivity.isAdsRemoved) {
                adView = new AdView(selfActivity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                // Clearing the container first keeps at most one AdView in it if loadAd runs
                // again.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new PreviewAdListener(0, selfActivity));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Shows a "sharing" snackbar, then hands the work to ShowMessageTask with flag 11 on a one-off
     * background executor with a main-looper handler. Nothing is queued when the bitmap is null.
     * The share event is logged in every case.
     */
    private void shareImage() {

        lastAction = "SHARE";

        try {
            AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.sharing_image), Snackbar.LENGTH_SHORT);
            if (MainActivity.cachedBitmap != null) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ShowMessageTask(selfActivity, 11, new Handler(Looper.getMainLooper())));
                // shutdown lets the queued task finish but stops the executor from taking more, so
                // its thread ends afterwards.
                executor.shutdown();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
        }

        AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "SHARE_IMAGE");
    }

    /**
     * Opens a popup of wallpaper choices anchored on the tapped view and themed through a
     * ContextThemeWrapper; WallpaperVideoListener with flag 26 handles the choice.
     */
    private void setWallpaper(View anchor) {

        lastAction = "SET_WALLPAPER";

        try {
            ContextThemeWrapper context = new ContextThemeWrapper(selfActivity, R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(context, anchor);
            popup.getMenuInflater().inflate(R.menu.menu_wallpaper_selection, popup.getMenu());
            popup.setOnMenuItemClickListener(new WallpaperVideoListener(26, selfActivity));
            popup.show();
        } catch (Exception e) {
            AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
            AppUtils.logException(e);
        }
    }

    /**
     * Asks the media scanner to index savedFile. Once the scan reports a content URI, it starts an
     * ACTION_VIEW intent for that URI with read permission granted to the receiving app. The
     * VIEW_PHOTO event is logged whether or not a file was available.
     */
    private void previewImage() {

        lastAction = "PREVIEW";

        File imageFile = savedFile;
        try {
            if (imageFile != null) {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaIntent = new Intent(Intent.ACTION_VIEW, uri);
                        mediaIntent.setDataAndType(uri, "image/*");
                        mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(mediaIntent);
                    }
                });
            } else {
                AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
                AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "OPEN-IMAGE_FAILED");
            }
        } catch (Exception e) {
            AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
            AppUtils.logException(e);
        }

        AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "VIEW_PHOTO");
    }

    /**
     * Refuses a second tap while isSaving is set, checks every permission from
     * AppUtils.getPermissions, and if any is missing requests them under code 111 and returns.
     * With permission, it makes sure the Pictures sub-folder exists, shows the progress dialog and
     * starts PreviewSaveTask with flag 6 on a background thread.
     */
    public final void saveImage() {
        try {
            if (isSaving) {
                AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.already_saving), Snackbar.LENGTH_SHORT);
                return;
            }
            boolean hasPermission = true;
            String[] permissions = AppUtils.getPermissions();
            // One missing permission is enough to clear hasPermission; the loop still visits every
            // entry.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(selfActivity, permission) != PackageManager.PERMISSION_GRANTED) hasPermission = false;
            }

            if (!hasPermission) {
                // Request code 111 is the case handled in onRequestPermissionsResult.
                requestPermissions(AppUtils.getPermissions(), 111);
                AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "REQUEST_PERM");
                return;
            }

            String folderName = getString(R.string.image_sub_folder);
            File newPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
            // mkdirs also creates any missing parent folders; its return value is not checked.
            if(!newPath.exists()) newPath.mkdirs();

            if (MainActivity.cachedBitmap != null) {
                try {
                    progressDialog.show();
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(new PreviewSaveTask(selfActivity, newPath, handler, 6));
                    executor.shutdown();
                } catch (Exception e) {
                    AppUtils.logException(e);
                    AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
                    AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "DOWNLOAD_FAILED");
                }
            } else {
                AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
                AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "DOWNLOAD_FAILED");
            }

        } catch (Exception e) {
            AppUtils.logException(e);
            AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
            // The outer catch also dismisses the progress dialog, because it may already be
            // showing when the failure happens.
            AppUtils.dismissDialog(progressDialog);
            AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "DOWNLOAD_FAILED");
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs only after a return from the settings screen: permissions are checked again and the
        // save is retried if it was the pending action. The flag is cleared first so later resumes
        // do not repeat this.
        if (awaitingSettingsReturn) {
            awaitingSettingsReturn = false;
            boolean hasPermission = true;
            String[] permissions = AppUtils.getPermissions();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                }
            }

            if (hasPermission && lastAction.equals("SAVE")) {
                saveImage();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Every tap on an action counts toward the interstitial counter, whatever action follows.
        AppUtils.trackScreen(selfActivity);

        AdsManager.incrementAdCounter();

        if (v.getId() == R.id.save_layout) {
            // lastAction is set before saveImage so that a permission request started inside it
            // can be replayed later.
            lastAction = "SAVE";
            saveImage();
            AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "DOWNLOAD");
        } else if (v.getId() == R.id.share_layout) {
            lastAction = "SHARE";
            shareImage();
        } else if (v.getId() == R.id.wallpaper_layout) {
            lastAction = "SET_WALLPAPER";
            setWallpaper(v);
        } else if (v.getId() == R.id.preview_layout) {
            lastAction = "PREVIEW";
            previewImage();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111: {
                // Only the first grant result is checked; on a grant the save is retried if it was
                // the last action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (lastAction.equals("SAVE")) saveImage();
                    AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "GRANTED_PERM");
                } else {
                    // On denial, a non-cancelable dialog explains the storage need and offers to
                    // open the app details settings.
                    try {
                        permissionDialog = new Dialog(selfActivity, R.style.PermissionDialog);
                        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        permissionDialog.setCancelable(false);
                        permissionDialog.setContentView(R.layout.dialog_permission);
                        //noinspection ConstantConditions
                        permissionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogZoomAnimation;
                        permissionDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                        TextView explainsText = permissionDialog.findViewById(R.id.textExplanation);
                        AppCompatImageView closeIcon = permissionDialog.findViewById(R.id.cancel_icon);
                        MaterialButton cancelButton = permissionDialog.findViewById(R.id.no_button);
                        MaterialButton settingsButton = permissionDialog.findViewById(R.id.ok_button);

                        explainsText.setText(getString(R.string.dialog_explanation, getResources().getString(R.string.text_storage)));

                        cancelButton.setOnClickListener(v -> permissionDialog.dismiss());
                        settingsButton.setOnClickListener(v -> {
                            permissionDialog.dismiss();
                            // Set before leaving so onResume knows to check permissions again on
                            // return.
                            awaitingSettingsReturn = true;
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out
                                // of the back stack and the recents list, so returning lands back
                                // here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                this.startActivity(intent);
                            } catch (Exception e) {
                                AppUtils.showSnackbar(rootLayout, previewImage, getString(R.string.something_wrong), Snackbar.LENGTH_SHORT);
                                AppUtils.logException(e);
                            }
                        });

                        closeIcon.setOnClickListener(v -> permissionDialog.dismiss());

                        permissionDialog.show();

                        AppUtils.logEvent(analytics, logTag, "PREVIEW_SCREEN", "STORAGE_DIALOG_SHOW");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
                return;
            }
        }
    }

    /**
     * With banners active, the ad counter is increased and AdsManager decides whether an
     * interstitial shows before finishing; otherwise, or on any exception, the activity simply
     * finishes.
     */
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
        try {
            // Clears the static bitmaps so the images are no longer referenced once this screen is
            // gone.
            if (MainActivity.cachedBitmap != null) MainActivity.cachedBitmap = null;
            if (MainActivity.bannerBitmap != null) MainActivity.bannerBitmap = null;
            // Cancels a permission dialog that is still visible so its window does not outlive the
            // activity.
            if (permissionDialog != null && permissionDialog.isShowing())
                permissionDialog.cancel();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
