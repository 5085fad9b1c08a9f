/*
 * Static hub for ads and ad-removal billing: it keeps ad objects, flags and counters in public
 * static fields that the callbacks in this package read and write. init must run first, because it
 * sets the activity, progress dialog and result callback and opens the billing connection that
 * handlePurchase and dismissProgress rely on. Interstitials flow through loadInterstitial,
 * InterstitialLoader and AdFullScreenCallback. showInterstitialOrFinish shows one only after
 * enough user taps have been counted through incrementAdCounter. Banners come from the ads SDK in
 * fixed or adaptive sizes, or from an in-house promo list drawn with Glide.
 */
package app.config;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.MainActivity;

import app.acknowledge.AcknowledgeRequest;
import app.base.PrefetchRunnable;
import app.base.PromoClickListener;
import androidx.appcompat.app.AppCompatActivity;
import app.billing.BillingConnection;
import app.listeners.SetupListener;
import app.purchase.BillingEventListener;
import app.ui.handlers.AdaptiveBannerListener;
import app.ui.handlers.BannerAdListener;
import app.ui.handlers.BannerResultHandler;
import app.ui.handlers.RemoveAdsResultHandler;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdsManager {
    /**
     * Each entry is a start and end hex color joined by '@'; here both halves match, which gives
     * flat colors.
     */
    public static String[] gradientColorsAlt = new String[]{"#4ebbc9@#4ebbc9", "#fa6059@#fa6059", "#659965@#659965", "#f2902e@#f2902e", "#bc6c9c@#bc6c9c", "#ffbb00@#ffbb00"};
    public static String[] gradientColors = new String[]{"#FEB692@#EA5455", "#90F7EC@#32CCBC", "#FF96F9@#C32BAC", "#FCCF31@#F55555", "#fbb034@#ffdd00", "#81FBB8@#28C76F"};
    public static int adCounter = 0;
    /**
     * incrementAdCounter adds one per user tap; showInterstitialOrFinish needs this above
     * minSessionForAd and sets it back to 0 when it shows an ad.
     */
    public static int sessionCount = 0;
    public static long lastAdTime = 0;
    /**
     * showInterstitialOrFinish drops this to 50 when it shows an ad for a closing screen;
     * otherwise the value is kept as it was.
     */
    public static int interstitialDelayMs = 2500;
    /**
     * True while a load is in flight, so loadInterstitial sends one request at a time;
     * InterstitialLoader clears it on success and on failure.
     */
    public static boolean interstitialLoading = false;
    public static boolean nativeAdPending = false;
    public static boolean rewardEarned = false;
    public static boolean bannerPending = false;
    /**
     * Counts failed interstitial loads in a row: InterstitialLoader adds one per failure and
     * resets it on success; at 5, showInterstitialOrFinish stops showing ads.
     */
    public static int interstitialFailCount;
    /**
     * The comparison is strictly greater-than, so with 12 the 13th counted tap is the first that
     * allows an ad.
     */
    public static long minSessionForAd = 12;
    public static String lastAdUnit = "";
    public static boolean leaderboardShown = false;
    public static boolean rateDialogShown = false;
    /**
     * AdFullScreenCallback writes this: true once an ad has shown, false after dismissal or a
     * failed show.
     */
    public static boolean adVisible = false;
    public static String bookFileName = "lifequotes.book";
    public static boolean backgroundTaskRunning = false;
    public static int bannerWidth = 155;
    public static int bannerHeight = 180;
    /**
     * Passed to each BillingConnection that init creates.
     */
    public static final BillingEventListener billingConfig = new BillingEventListener(1);
    public static boolean bannersEnabled = true;
    public static boolean adsEnabled = true;
    public static final String[] gradientPaletteAlt = new String[]{"#efe5b4@#083054", "#b8d7e9@#083054", "#f5dbce@#083054", "#f5cdde@#083054", "#fde490@#083054"};
    public static final String[] gradientPalette = new String[]{"#fdcd00@#26231c", "#1c1b21@#ffffff", "#3D155F@#DF678C", "#4831D4@#CCF381", "#317773@#E2D1F9", "#121c37@#ffa937", "#79bbca@#39324b", "#ffadb1@#202f34", "#373a3c@#e3b94d", "#e38285@#fbfdea", "#eebb2c@#6c2c4e", "#170e35@#94daef", "#dfcbbb@#d42e37"};
    /**
     * init sets this; handlePurchase needs it to acknowledge purchases, and a null here ends in
     * the catch there.
     */
    public static BillingConnection billingManager;
    public static boolean adsAllowed = true;
    public static Activity currentActivity;
    public static JSONArray promoArray;
    /**
     * InterstitialLoader stores the ad here; AdFullScreenCallback clears it when the ad shows, is
     * dismissed or fails to show.
     */
    public static InterstitialAd interstitialAd;
    public static AdView bannerAdView;
    /**
     * Promo entries for showLeaderboardBanner; an entry without both "package" and "bannerUrl"
     * draws nothing.
     */
    public static JSONArray bannerArray;
    /**
     * init sets this, and dismissProgress calls it without a null check, so it must be set before
     * anything can fail.
     */
    public static RemoveAdsResultHandler progressCallback;
    public static ProgressDialog progressDialog;
    /** The exit banner, {"bannerUrl","package"}; empty when there is none. */
    public static String exitBannerJson = "";
    public static boolean exitBannerEnabled = false;
    public static boolean exitAdLoaded = false;
    public static BaseAdView exitAdView;
    public static boolean bannerAdLoaded, nativeAdLoaded, interstitialLoaded, openAdLoaded;
    public static long lastOpenAdTime = 0;

    /**
     * Skips purchases whose state reads 4, acknowledges a purchase whose "acknowledged" flag is
     * false, and treats a missing flag as already acknowledged. Any exception dismisses the
     * progress dialog and reports code 99.
     */
    public static void handlePurchase(Purchase purchase) {
        try {
            // A raw purchase state of 4 is not handled here
            if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) != 1) {
                return;
            }
        } catch (Exception e) {
            dismissProgress();
            AppUtils.logException(e);
            return;
        }
        JSONObject json = purchase.c;
        try {
            if (!json.optBoolean("acknowledged", true)) {
                // Prefers the "token" field and falls back to "purchaseToken".
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeRequest request = new AcknowledgeRequest();
                request.purchaseToken = token;
                // The acknowledgement result goes to BillingEventListener(2); this method reports
                // nothing more itself.
                billingManager.acknowledgePurchase(request, new BillingEventListener(2));
                return;
            }
            if (json.optInt("purchaseState", 1) == 4) {
                progressCallback.handleRemoveAdsResult(98, false);
            }
        } catch (Exception e) {
            dismissProgress();
            AppUtils.logException(e);
        }
    }

    /**
     * Closes the dialog if one was given, and always reports code 99 with false to the result
     * handler.
     */
    public static void dismissProgress() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        progressCallback.handleRemoveAdsResult(99, false);
    }

    public static void init(Activity activity, ProgressDialog progressDialog, RemoveAdsResultHandler progressCallback) {
        // All three fields are stored before billing setup, so the catch below can already reach
        // the new dialog and callback.
        currentActivity = activity;
        AdsManager.progressCallback = progressCallback;
        AdsManager.progressDialog = progressDialog;
        try {
            BillingEventListener listener = billingConfig;
            if (activity != null) {
                BillingConnection connection = new BillingConnection(activity, listener);
                billingManager = connection;
                connection.startConnection(new SetupListener(2));
                return;
            }
            // A null activity lands in the catch, which dismisses the progress dialog and logs the
            // error.
            throw new IllegalArgumentException("Please provide a valid Context.");
        } catch (Exception e) {
            dismissProgress();
            AppUtils.logException(e);
        }
    }

    /**
     * Runs PrefetchRunnable(context, 3) on a fresh single-thread executor, unless
     * backgroundTaskRunning is true.
     */
    public static void prefetchData(Context context) {
        try {
            if (!backgroundTaskRunning) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new PrefetchRunnable(context, 3));
                // shutdown lets the queued task finish and then ends the thread, so no call leaves
                // a pool behind.
                executor.shutdown();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Requests an interstitial only when ads are on, not removed by purchase, allowed, and no
     * other load is running; the result arrives in InterstitialLoader.
     */
    public static void loadInterstitial(Activity activity) {
        try {
            if (adsEnabled && !MainActivity.isAdsRemoved && adsAllowed && !interstitialLoading) {
                interstitialLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial_ad_unit_id), request, new InterstitialLoader(activity));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds a standard-size banner; when banners or ads are off, the handler gets false. If ads
     * were removed by purchase, nothing happens and the handler is never called.
     */
    public static void loadBanner(Activity activity, BannerResultHandler resultHandler) {
        try {
            if (!MainActivity.isAdsRemoved) {
                if (!bannersEnabled || !adsAllowed) {
                    resultHandler.onResult(false);
                } else {
                    bannerAdView = new AdView(activity);
                    bannerAdView.setAdUnitId(activity.getResources().getString(R.string.main_banner_ad_unit_id));
                    bannerAdView.setAdSize(AdSize.BANNER);
                    bannerAdView.loadAd(new AdRequest.Builder().build());
                    bannerAdView.setAdListener(new BannerAdListener(5, resultHandler));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Loads bannerView into frameLayout with a size picked from the screen; returns without a
     * callback if the activity is not active or either view is null.
     */
    public static void loadAdaptiveBanner(AppCompatActivity socketProvider, FrameLayout frameLayout, AdView bannerView, BooleanCallback booleanCallback) {
        try {
            if (!MainActivity.isAdsRemoved) {
                if (!bannersEnabled || !adsAllowed) {
                    booleanCallback.onResult(false);
                } else if (AppUtils.isActivityActive(socketProvider) && bannerView != null && frameLayout != null) {
                    // The unit id and the size are set only when missing, so a reused view keeps
                    // its first values.
                    if (bannerView.getAdUnitId() == null) {
                        bannerView.setAdUnitId(socketProvider.getString(R.string.adaptive_banner_ad_unit_id));
                    }
                    frameLayout.removeAllViews();
                    frameLayout.addView(bannerView);
                    AdRequest request = new AdRequest.Builder().build();
                    Display defaultDisplay = socketProvider.getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    // Pixels divided by dots per inch gives inches. For example, 1080 x 1920 px at
                    // 420 dpi is about 2.57 x 4.57 in, a diagonal near 5.2 in, so that screen gets
                    // the adaptive size.
                    float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
                    float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
                    double widthSquared = Math.pow(widthInches, 2.0);
                    AdSize adSize;
                    // Screens with a diagonal of at least 7 inches get the fixed size
                    if (Math.sqrt(Math.pow(heightInches, 2.0) + widthSquared) >= 7.0) {
                        adSize = AdSize.LEADERBOARD;
                    } else {
                        try {
                            Display defaultDisplay2 = socketProvider.getWindowManager().getDefaultDisplay();
                            DisplayMetrics displayMetrics2 = new DisplayMetrics();
                            defaultDisplay2.getMetrics(displayMetrics2);
                            float density = displayMetrics2.density;
                            float width = (float) frameLayout.getWidth();
                            // Width in dp is the container width divided by density, or the screen
                            // width if the container is not laid out yet; for example, 1080 px /
                            // 2.625 = 411 dp.
                            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(socketProvider, (int) ((width == 0.0f ? displayMetrics2.widthPixels : width) / density));
                        } catch (Exception e) {
                            AppUtils.logException(e);
                            adSize = null;
                        }
                    }
                    // If the adaptive size could not be computed, the banner is not loaded and
                    // booleanCallback is not called.
                    if (adSize != null) {
                        if (bannerView.getAdSize() == null) {
                            bannerView.setAdSize(adSize);
                        }
                        bannerView.loadAd(request);
                        bannerView.setAdListener(new AdaptiveBannerListener(frameLayout, booleanCallback));
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shows one random promo from bannerArray as a tappable image, only when the network is
     * available and the entry has both keys.
     */
    public static void showLeaderboardBanner(Activity activity, FrameLayout frameLayout, FirebaseAnalytics firebaseAnalytics) {
        try {
            JSONArray array = bannerArray;
            if (array != null && frameLayout != null && array.length() > 0) {
                JSONObject json = array.getJSONObject(new Random().nextInt(array.length()));
                if (json != null && json.has("package") && json.has("bannerUrl") && AppUtils.isNetworkAvailable(activity)) {
                    String bannerUrl = json.getString("bannerUrl");
                    String packageName = json.getString("package");
                    String imageUrl = AppUtils.resolveUrl(bannerUrl);
                    String[] split = packageName.split("\\.");
                    // Takes the last dot-separated segment of the package, so com.example.notes
                    // gives notes; this is the analytics label and is passed to the click handler.
                    String appName = split[split.length - 1];
                    AppCompatImageView appCompatImageView = new AppCompatImageView(activity, null);
                    Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(appCompatImageView);
                    // -2 is WRAP_CONTENT for both sides; -1 below is opaque white, and visibility
                    // 0 is VISIBLE.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    frameLayout.setBackgroundColor(-1);
                    frameLayout.addView(appCompatImageView, layoutParams);
                    frameLayout.setVisibility(0);
                    appCompatImageView.setOnClickListener(new PromoClickListener(activity, packageName, firebaseAnalytics, appName));
                    AppUtils.logEvent(firebaseAnalytics, "AdsManager", "LEADERBOARD_BANNER", appName);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shows a loaded interstitial when allowed, otherwise requests one. After a shown ad the
     * activity is left open even when finishActivity is true.
     */
    public static void showInterstitialOrFinish(Activity activity, boolean finishActivity) {
        try {
            boolean canShow;
            if (!MainActivity.isAdsRemoved) {
                try {
                    // With minSessionForAd at 12, a sessionCount of 12 blocks the ad and 13 allows
                    // it.
                    canShow = adsEnabled && sessionCount > minSessionForAd;
                } catch (Exception e) {
                    AppUtils.logException(e);
                    canShow = false;
                }
            } else {
                canShow = false;
            }
            // Five or more failed loads in a row also skip the ad until a load succeeds.
            if (!canShow || interstitialFailCount >= 5 || !adsEnabled) {
                if (finishActivity) {
                    activity.finish();
                }
                return;
            }
            if (AppUtils.isActivityActive(activity)) {
                if (interstitialAd != null) {
                    try {
                        if (adsEnabled && !MainActivity.isAdsRemoved) {
                            interstitialDelayMs = finishActivity ? 50 : interstitialDelayMs;
                            InterstitialAd ad = interstitialAd;
                            if (ad != null && activity != null) {
                                // The tap count restarts at 0, so the next ad needs another full
                                // run of taps.
                                sessionCount = 0;
                                ad.show(activity);
                                return;
                            }
                        }
                        if (finishActivity) {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    return;
                }
                // No ad is ready yet, so a load is started for a later call; the code then falls
                // through to finish the activity if asked.
                loadInterstitial(activity);
            }
            if (finishActivity) {
                activity.finish();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Adds one to sessionCount and leaves adCounter untouched; the rating dialog listeners call
     * this on their taps.
     */
    public static void incrementAdCounter() {
        sessionCount++;
    }
}
