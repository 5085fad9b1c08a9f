/*
 * Drives the app's home dashboard. On creation it reads stored preferences, starts the ads and
 * consent flow, queues background loading of facts and looks up the dashboard views. Later calls
 * fill the header icon grid, the quote pager, two horizontal image rows from Realtime Database, a
 * shuffled article list from Firestore and the daily quote cards. Static fields hold state shared
 * across screens, such as the quote list and article picked for the detail activities, and
 * onDestroy clears several of them. Notification taps reach handleIntentExtras, which onNewIntent
 * calls after swapping in the new intent, and back presses try a fixed order of exit routes.
 */
package com.galnonia.psychologyfacts.activities;

import androidx.core.content.ContextCompat;

import requests.ConsentRequestTask;

import consent.ConsentInformation;
import consent.ConsentRegistry;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import tasks.TaskHandle;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.config.AdsManager;
import app.config.BackgroundManager;
import app.config.AppUtils;
import app.config.PrefsManager;

import handlers.ActionClickListener;
import handlers.ArticleItemListener;
import handlers.ArticlesCallback;
import handlers.BannerLoadCallback;
import app.ui.handlers.ClickHandler;
import app.ui.handlers.ConsentUpdateHandler;
import handlers.DelayedTask;
import handlers.ExitDialogListener;
import app.ui.handlers.MainActivityTask;
import app.ui.handlers.ModeTaskCompletionListener;
import app.ui.handlers.RemoveAdsResultHandler;
import handlers.RandomFactsCallback;
import handlers.SettingsDialogListener;
import app.ui.handlers.TaskFailureHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import app.base.PromoClickListener;
import app.base.PrefetchRunnable;
import androidx.appcompat.app.AppCompatActivity;

import adapters.AppRequestManager;
import adapters.ArticleAdapter;
import adapters.ArticleClickListener;
import adapters.HeaderAdapter;
import adapters.HeaderClickListener;
import adapters.QuotePagerAdapter;
import adapters.DashboardHost;
import adapters.TrendingAdapter;

import engine.RandomFactsRequest;


import exit.ExitDialogFragment;

import alarms.AlarmScheduler;

import cleanup.CacheCleaner;

import androidx.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import quotes.QuoteListCallback;
import images.ImageListCallback;
import dispatch.TrendingListener;
import pager.PageChangeCallback;
import listeners.ButtonListener;
import consentrequest.ConsentRequestParams;
import errors.ConsentErrorHandler;
import helpers.ConsentHelper;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.AppItem;
import com.galnonia.psychologyfacts.models.Article;
import com.galnonia.psychologyfacts.models.HeaderItem;
import com.galnonia.psychologyfacts.models.IdRange;
import com.galnonia.psychologyfacts.models.LocalAlarm;
import com.galnonia.psychologyfacts.models.QuoteImage;
import com.galnonia.psychologyfacts.models.Quote;

import query.FieldCondition;
import query.FieldReference;
import query.FirestoreQuery;
import query.QueryResult;

import filters.FilterOperator;

import lookup.ArticleLookupListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements DashboardHost, ArticleClickListener, HeaderClickListener {

    public static Bitmap cachedBitmap;
    public static Bitmap bannerBitmap;
    /**
     * Carries quote images to DetailQuoteImageActivity: handleIntentExtras puts a single
     * notification item here, and onArticleClick copies a whole image row. The intents built
     * beside it pass only STORY_POS, a position into this list, so the list must be filled before
     * that activity starts.
     */
    public static ArrayList selectedQuotes;
    public static ArrayList savedQuotes;
    public static ArrayList quoteList;
    public static ArrayList factList;
    public static QueryResult lastQueryResult;
    /**
     * Computed once in onCreate from the launch count and the rating flag; handleBackPress checks
     * it before every other exit route.
     */
    public static boolean shouldShowRating;
    /**
     * Assigned only in onCreate within this class, from AppUtils.isConnected, and then read by the
     * back, intent and resume paths without being checked again.
     */
    public static boolean isNetworkAvailable;
    /**
     * Filled and shuffled by parseTrendingApps; showTrendingDialog hands this same list to its
     * adapter, and handleBackPress offers that dialog only while the list is non-empty.
     */
    public static ArrayList trendingApps;
    public static ArrayList recentItems;
    public static String lastTitle = "";
    public static String lastSubtitle = "";
    public static String lastImageUrl = "";
    public static String lastImageId = "";
    public static String defaultTextColor = "#ffffff";
    public static boolean isDarkTheme;
    public static float textSizeScale = 15.0F;
    public static int quoteFontSize = 8;
    /**
     * Shared article cache: fetchArticlesOnline skips the network while it holds items,
     * showArticles shuffles it in place, and onDestroy sets it to null, which the size checks
     * treat like an empty list.
     */
    public static ArrayList articleList = new ArrayList<>();
    /**
     * Set by onArticleClick just before DetailArticleActivity starts; that intent carries no
     * article extras of its own.
     */
    public static Article selectedArticle = null;
    public static final ArrayList pendingNotifications = new ArrayList<>();
    public static String[] receivedTextIds = null;
    /**
     * loadDashboardImages reads items 1 and 2 of the trimmed array, each written as name@id.
     */
    public static String[] headerTexts = null;
    public static String selectedCategory = "";
    /**
     * Read from KEY_APP_LAUNCH_COUNT in onCreate. Its parity picks which end of a set the image
     * rows load when no id range is given, and it also feeds the rating rule in onCreate.
     */
    public static int appLaunchCount = 0;
    public static String moreAppsTitle = "More Apps";
    public static String exitBannerTitle = "More Apps";
    public static boolean showMoreAppsBanner = false;
    /**
     * Boxed flag read from REMOVE_ADS in onCreate; conditions unbox it, and releaseViews resets
     * the shared ad state in AdsManager when it is true.
     */
    public static Boolean isAdsRemoved = Boolean.FALSE;
    /**
     * Static so hideQuoteBanner can hide it without an activity reference; it stays null until
     * onCreate looks it up.
     */
    public static CardView bannerCard = null;

    public boolean hasRated;
    public boolean hasTrendingApps;
    public boolean exitPromptShown;
    public boolean adsEnabled;
    public boolean exitDirectly;
    public boolean hasSharedApp;
    public boolean hasStoredConfig;
    /**
     * Replaced by empty lists in loadFirstRow and loadSecondRow before their queries run;
     * onArticleClick hands the matching list to markFavourites when a row item is tapped.
     */
    public ArrayList topRowItems;
    public ArrayList bottomRowItems;
    public ArrayList pagerItems;
    public FirebaseAnalytics analytics;
    public AdView adView;
    public ViewPager2 quotePager;
    public FrameLayout adContainer;
    public FactsDatabaseLoader factsLoader;
    public Dialog loadingDialog;
    public QuotePagerAdapter pagerAdapter;
    public LinearLayout indicatorLayout;
    public LinearLayout topRowLayout;
    public LinearLayout quoteRowLayout;
    /**
     * Realtime Database instance set in onCreate; the image rows and the set lookups build their
     * references on it.
     */
    public FirebaseDatabase fetcher;
    public LinearLayout articleRowLayout;
    /**
     * Holds the reference most recently built by loadFirstRow, loadSecondRow or
     * loadDashboardImages, each of which overwrites it.
     */
    public DatabaseReference currentRequest;
    public LinearLayout articleContainer;
    public ConsentInformation consentInformation;
    public LinearLayout moreAppsLayout;
    public LinearLayout imageSetLayout;
    public LinearLayout todayLayout;
    public ArrayList quoteItems;
    public ArrayList imageItems;
    public ArrayList extraItems;
    public ArrayList headerItems;
    /**
     * Holds the ArticleAdapter built by showArticles; onDestroy calls release on it.
     */
    public ArticleAdapter headerAdapter;
    public ConstraintLayout rootLayout;
    public PrefsManager prefs;
    public Dialog exitDialog;
    public Dialog updateDialog;
    public AppCompatImageView bannerImage;
    public AppCompatImageView notificationIcon;
    public Intent nextIntent;
    public CardView todayCard;
    public CardView notSquareCard;
    public MaterialTextView todayQuoteText;
    public AppCompatImageView todayQuoteBg;
    public AppCompatImageView todayImageBg;
    public Quote todayQuote;
    public String sourceType;
    public String firstSetInfo;
    public String secondSetInfo;
    /**
     * Passed to RandomFactsRequest in onCreate; the constructor sets it to 5.
     */
    public final int maxRetries;
    public int notificationCount;
    /**
     * Numeric IMAGE_ID of the last notification image opened; handleIntentExtras ignores a repeat
     * of the same id. Starts at 0.
     */
    public int lastNotificationId;
    public boolean notificationsOn;
    /**
     * Final and set to true in the constructor, so the trending-dialog branch of handleBackPress
     * turns on its other conditions.
     */
    public final boolean isFirstLaunch;
    public boolean hasPendingIntent;
    /**
     * Entry guard for handleIntentExtras: cleared while a notification is processed, so a second
     * call only takes the early return until some path sets it back.
     */
    public boolean canHandleIntent;
    public boolean hasLoadedAds;
    public boolean hasShownDialog;
    public boolean hasFetchedArticles;
    public boolean hasResumed;
    public String lastCategoryName;
    public String packageName;
    public String shortPackageName;
    /**
     * Row size for both image-row queries, cut to int there; the constructor starts it at 0.
     */
    public long rowLimit;
    public final String logTag;
    /**
     * onResume posts refreshTask on this handler and onPause removes it from the same field, so
     * both must see one instance; setupViewPager assigns a fresh handler here.
     */
    public Handler uiHandler;
    /**
     * Delay in milliseconds before refreshTask runs after each onResume.
     */
    public final int pollIntervalMs;
    public final DelayedTask refreshTask;
    public String pendingMessage;
    /**
     * Source label for the current notification: IMAGE, TEXT or ARTICLE, or a non-empty
     * PENDING_INFO extra in place of the first two.
     */
    public String pendingStatus;
    public boolean hasPermission;
    /**
     * When true, onResume refreshes the notification icon even if the notification preference did
     * not change.
     */
    public boolean permissionAsked;
    public Dialog pendingDialog;
    public boolean infoDialogTapAllowed;
    public ProgressDialog progressDialog;

    /**
     * Uses the same bannerUrl that showExitBannerDialog later loads, cached with
     * DiskCacheStrategy.ALL. Nothing happens when the JSON is empty or the device is offline.
     * Malformed JSON or a missing "bannerUrl" is only logged.
     */
    public static void preloadExitBanner(MainActivity activity) {
        // Glide.with ties the preload to the activity's lifecycle, and preload fetches the image
        // into Glide's caches without a target view.
        try {
            if (!AdsManager.exitBannerJson.isEmpty()) {
                String bannerUrl = new JSONObject(AdsManager.exitBannerJson).getString("bannerUrl");
                if (AppUtils.isOnline(activity)) {
                    String url = AppUtils.getCdnUrl(bannerUrl);
                    Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Does nothing while bannerCard is null, which it is until onCreate looks it up; any exception
     * is logged, not thrown.
     */
    public static void hideQuoteBanner() {
        try {
            View view = bannerCard;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Seeds default reminder alarms the first time the stored alarm list is empty, scheduling only
     * those switched on. When alarms already exist it instead adds the number switched on to
     * notificationCount, which grows across calls because nothing here resets it. A null list
     * skips seeding, and the counting loop then throws into the catch.
     */
    public final void setupDefaultAlarms() {
        try {
            ArrayList alarms = prefs.getAlarms();
            if (alarms != null && alarms.size() == 0) {
                AlarmScheduler.init(this);
                // The stored time must be HH:mm with numeric parts; a value without a colon or
                // with non-numbers throws, the catch logs it, and no alarms are stored.
                String time = prefs.getString("KEY_NOTIFICATION_DATE_TIME", "08:00");
                String[] parts = time.split(":");
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);
                // The second daily alarm falls in the evening (or morning) relative to the first one
                int secondHour;
                // Worked cases: 08:30 gives 20:30, 13:15 gives 20:15, and 00:45 or 21:00 reach the
                // last branch, giving 08:45 or 08:00.
                if (hour >= 1 && hour <= 9) {
                    secondHour = hour + 12;
                } else if (hour >= 10 && hour <= 16) {
                    secondHour = 20;
                } else {
                    secondHour = 8;
                }
                String secondTime = AppUtils.twoDigits(secondHour) + ":" + AppUtils.twoDigits(minute);
                boolean midDayAlarms;
                boolean extraAlarms;
                if (notificationsOn) {
                    // Frequency defaults to 2, which keeps only the two base alarms on. Values 4
                    // and 5 turn on the 14:00 and 18:00 alarms; 6 and above also add 12:00 and
                    // 16:00. With notifications off every alarm is off whatever the frequency.
                    int frequency = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(getString(R.string.notification_frequency_key), 2);
                    if (frequency >= 6) {
                        midDayAlarms = true;
                        extraAlarms = true;
                    } else if (frequency >= 4) {
                        midDayAlarms = true;
                        extraAlarms = false;
                    } else {
                        midDayAlarms = false;
                        extraAlarms = false;
                    }
                } else {
                    midDayAlarms = false;
                    extraAlarms = false;
                }
                // Ids 100 to 400 are added on every seeding, switched off when their flag is
                // false, so a full seeding stores four alarms, or six when the extra pair is
                // added.
                addAlarm(100L, notificationsOn, time, hour, minute);
                addAlarm(200L, midDayAlarms, "14:00", 14, 0);
                addAlarm(300L, midDayAlarms, "18:00", 18, 0);
                addAlarm(400L, notificationsOn, secondTime, secondHour, minute);
                if (extraAlarms) {
                    addAlarm(500L, extraAlarms, "12:00", 12, 0);
                    addAlarm(600L, extraAlarms, "16:00", 16, 0);
                }
            } else {
                for (LocalAlarm alarm : (ArrayList<LocalAlarm>) alarms) {
                    if (alarm != null && alarm.isAlarmOn()) {
                        notificationCount++;
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Stores the alarm before scheduling it, so a scheduling failure still leaves the alarm
     * stored; alarms stored as off are saved but never scheduled.
     */
    public final void addAlarm(long alarmId, boolean alarmOn, String time, int hour, int minute) {
        try {
            LocalAlarm alarm = new LocalAlarm();
            alarm.setAlarmID(alarmId);
            alarm.setAlarmOn(alarmOn);
            alarm.setAlarmTime(time);
            alarm.setHour(hour);
            alarm.setMinute(minute);
            alarm.setAlarmTimeAM_PM(AppUtils.toAmPm(time));
            prefs.addAlarm(alarm);
            if (alarmOn) {
                AlarmScheduler.schedule(this, hour, minute);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Returns true only for an intent carrying a story, image or article extra whose NOT_ID is
     * absent from the @-joined KEY_NOTIFICATION_RECEIVED_IDS list. An intent with no extras at all
     * clears that list and returns false; extras without any of the three keys return false and
     * leave the list alone.
     */
    public final boolean hasNotificationIntent() {
        try {

            if (getIntent().getExtras() != null) {

                if (getIntent().hasExtra("STORY_DESCRIPTION") || getIntent().hasExtra("IMAGE_PATH") || getIntent().hasExtra("ARTICLE_ID")) {

                    getIntent().hasExtra("STORY_DESCRIPTION");
                    getIntent().hasExtra("IMAGE_PATH");
                    // A missing NOT_ID counts as id 0.
                    String notificationId = String.valueOf(getIntent().hasExtra("NOT_ID") ? getIntent().getIntExtra("NOT_ID", 0) : 0);

                    // Example: a stored 12@15 with NOT_ID 15 yields false, and with NOT_ID 7
                    // yields true. An empty stored string splits into one empty item, so every id
                    // counts as new.
                    boolean isNewNotification = !Arrays.asList(prefs.getString("KEY_NOTIFICATION_RECEIVED_IDS", "").split("@")).contains(notificationId);

                    // The tap is logged whether or not the id was new.
                    AppUtils.logEvent(analytics, logTag, "NOTIFICATION_TAP", "HAS_NEW_NOTIFICATION");
                    return isNewNotification;

                }
            } else {
                prefs.putString("KEY_NOTIFICATION_RECEIVED_IDS", "");
            }

        } catch (Exception e) {
            AppUtils.logError(e);
        }
        return false;
    }

    /**
     * Queries up to rowLimit children of the Realtime Database path setInfo and hands the single
     * result to QuoteListCallback with the top recycler. topRowItems is replaced by an empty list
     * first, so a tap before the result arrives sees no items. Any failure is logged and leaves
     * the row unloaded.
     */
    public final void loadFirstRow(String setInfo, IdRange idRange) {
        try {
            RecyclerView topRecycler = findViewById(R.id.top_view);
            topRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            topRowItems = new ArrayList<>();

            DatabaseReference request = fetcher.getReference(setInfo);
            currentRequest = request;
            int limit = (int) rowLimit;
            Query limitedQuery;
            // A range is used only when minId is below maxId; a null or equal range falls through
            // to the launch-count branches.
            if (idRange != null && idRange.minId < idRange.maxId) {
                int minId = idRange.minId;
                int maxId = idRange.maxId;
                // limit is rowLimit cut to int. With a usable range, the start id is drawn
                // from minId up to maxId - limit inclusive. For example, min 1, max 100 and
                // limit 10 give nextInt(91) + 1, which is 1 to 91. Random.nextInt throws for a
                // bound of zero or less, so maxId - minId must be at least limit. If it
                // throws, the exception is caught and logged and the row does not load.
                int startId = new Random().nextInt(maxId - limit - minId + 1) + minId;
                limitedQuery = currentRequest.orderByKey().startAt(startId).limitToFirst(limit);
            } else if (appLaunchCount % 2 != 0) {
                limitedQuery = request.limitToLast(limit);
            } else {
                limitedQuery = request.limitToFirst(limit);
            }
            limitedQuery.addListenerForSingleValueEvent(new QuoteListCallback(this, 2, topRecycler));
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Mirrors loadFirstRow for the bottom recycler, resetting bottomRowItems and passing the
     * result to ImageListCallback. Because both methods write currentRequest, after the two calls
     * it holds whichever reference was built last.
     */
    public final void loadSecondRow(String setInfo, IdRange idRange) {
        try {
            RecyclerView bottomRecycler = findViewById(R.id.bottom_view);
            bottomRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            bottomRowItems = new ArrayList<>();

            DatabaseReference request = fetcher.getReference(setInfo);
            currentRequest = request;
            int limit = (int) rowLimit;
            Query limitedQuery;
            if (idRange != null && idRange.minId < idRange.maxId) {
                int minId = idRange.minId;
                int maxId = idRange.maxId;
                // The same bound rule as in loadFirstRow applies: maxId - minId must be at least
                // limit.
                int startId = new Random().nextInt(maxId - limit - minId + 1) + minId;
                limitedQuery = currentRequest.orderByKey().startAt(startId).limitToFirst(limit);
            } else if (appLaunchCount % 2 != 0) {
                limitedQuery = request.limitToLast(limit);
            } else {
                limitedQuery = request.limitToFirst(limit);
            }
            limitedQuery.addListenerForSingleValueEvent(new ImageListCallback(this, bottomRecycler));
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Returns a new list holding the same QuoteImage objects, each stamped in place with favourite
     * 1 or 0 from prefs, so the input items change too. If an element is not a QuoteImage or prefs
     * fails, the items handled so far are returned; a null input returns an empty list.
     */
    public final ArrayList markFavourites(ArrayList list) {
        ArrayList result = new ArrayList<>();
        int i = 0;
        try {
            while (i < list.size()) {
                QuoteImage item = (QuoteImage) list.get(i);
                boolean isFav = prefs.isFavourite(item);
                item.setFavourite(isFav ? "1" : "0");
                result.add(item);
                i++;
            }
        } catch (Exception e) {
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.logError(e);
        }
        return result;
    }

    /**
     * With cached articles it posts MainActivityTask code 2 to the main looper and returns.
     * Otherwise it registers a Firestore snapshot listener on the articles collection filtered on
     * its type field, with ArticlesCallback receiving the results.
     */
    public final void fetchArticlesOnline() {
        if (articleList != null && articleList.size() > 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MainActivityTask(this, 2));
            return;
        }
        try {
            int appIndex = BackgroundManager.itemOffset;
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            FirestoreQuery query;
            int limit;
            // An empty articleIdRange selects the ordered query in the else branch.
            if (!BackgroundManager.articleIdRange.isEmpty()) {
                // Pick a random set of article ids within the configured "from@to" range
                String[] parts = BackgroundManager.articleIdRange.split("@");
                int count = BackgroundManager.articleFetchLimit;
                int from = Integer.parseInt(parts[0]);
                int to = Integer.parseInt(parts[1]);
                Random random = new Random();
                HashSet<Integer> hashSet = new HashSet<>(count);
                for (int i = 0; i < count; i++) {
                    // nextInt excludes its bound, so a range of 1@100 draws 1 to 99. Drawing
                    // articleFetchLimit times into a set drops repeats, so fewer ids than the
                    // limit can be sent. A to not above from makes nextInt throw, and the catch
                    // logs it.
                    hashSet.add(random.nextInt(to - from) + from);
                }
                ArrayList<Integer> indexList = new ArrayList<>(hashSet);
                Collections.shuffle(indexList);
                FirestoreQuery typeQuery = firestore.collection(BackgroundManager.articlesPath).whereEqualTo("type", "Psychology Facts");
                FieldReference idField = FieldReference.of("id");
                query = typeQuery.where(new FieldCondition(idField, FilterOperator.IN, indexList));
                limit = BackgroundManager.articleFetchLimit;
            } else {
                // Without a range the first articleFetchLimit documents in document-id order are
                // read, the same ones on each call.
                query = firestore.collection(BackgroundManager.articlesPath).whereEqualTo("type", "Psychology Facts").orderBy(FieldReference.documentId());
                limit = BackgroundManager.articleFetchLimit;
            }
            // Both branches cap the result at BackgroundManager.articleFetchLimit.
            FirestoreQuery limitedQuery = query.limit(limit);
            ArticlesCallback callback = new ArticlesCallback(this);
            limitedQuery.addSnapshotListener(this, callback);
        } catch (Exception e) {
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.logError(e);
        }
        // Logged on every network path, including one whose query failed, but not when cached
        // articles were used.
        AppUtils.logEvent(analytics, logTag, "ARTICLE", "FETCH_ONLINE");
    }

    /**
     * Tries each exit route in order, and the first match wins: rating dialog, loaded exit ad,
     * exit banner, trending apps, and finally the press-twice rule. Any exception finishes the
     * activity, so back still leaves the screen.
     */
    public final void handleBackPress() {
        try {
            // Every route but the last needs a network, as read in onCreate.
            if (isNetworkAvailable && shouldShowRating) {
                AppUtils.showRatingDialog(this, prefs, loadingDialog, analytics);
            } else if (isNetworkAvailable && !isAdsRemoved && AdsManager.exitAdLoaded && AdsManager.exitAdView != null) {
                try {
                    // If showing the fragment fails, the activity finishes rather than leaving the
                    // press unanswered.
                    ExitDialogFragment fragment = new ExitDialogFragment();
                    fragment.show(getSupportFragmentManager(), "add_exit_dialog_fragment");
                } catch (Exception e) {
                    AppUtils.logError(e);
                    finish();
                }
            } else if (isNetworkAvailable && !isAdsRemoved && AdsManager.exitBannerEnabled) {
                // exitDirectly skips the banner dialog and closes at once.
                if (exitDirectly) {
                    finish();
                } else {
                    showExitBannerDialog();
                }
            } else if (isNetworkAvailable && isFirstLaunch && !isAdsRemoved && hasTrendingApps && trendingApps != null && trendingApps.size() > 0) {
                showTrendingDialog();
            } else {
                // The first press here only shows the exit snackbar and sets exitPromptShown; a
                // later press with the flag still set finishes.
                if (exitPromptShown) {
                    finish();
                } else {
                    exitPromptShown = true;
                    AppUtils.showSnackbar(rootLayout, adContainer, getResources().getString(R.string.text_exit_message), 1000);
                }
                // DelayedTask code 1 is queued 3000 ms after every press that reaches this branch,
                // including the press that finishes.
                new Handler().postDelayed(new DelayedTask(this, 1), 3000L);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
            finish();
        }
    }

    /**
     * Turns a notification intent into a prepared detail screen. It records pendingStatus and
     * sourceType, builds nextIntent for image and text stories or looks an article up by id, and
     * then queues DelayedTask code 3 after 2500 ms. startActivity is never called here.
     */
    public final void handleIntentExtras() {
        int idx;
        try {
            hasPendingIntent = hasNotificationIntent();
            // Without a new notification, or while another is still being handled, it only queues
            // DelayedTask code 7 after 2000 ms, and only when online.
            if (!hasPendingIntent || !canHandleIntent) {
                if (isNetworkAvailable) {
                    new Handler().postDelayed(new DelayedTask(this, 7), 2000L);
                    return;
                }
                return;
            }
            // Blocks re-entry. Within this method the flag is set back only for a repeated image
            // id, a missing article id or an exception.
            canHandleIntent = false;
            pendingStatus = "";
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            if (getIntent().hasExtra("IMAGE_PATH")) {
                String imgId = getIntent().getStringExtra("IMAGE_ID");
                String author = getIntent().getStringExtra("IMAGE_AUTHOR");
                String authorUrl = getIntent().getStringExtra("IMAGE_AUTHOR_URL");
                String imgPath = getIntent().getStringExtra("IMAGE_PATH");
                String serverUrl = getIntent().hasExtra("SERVE_URL") ? getIntent().getStringExtra("SERVE_URL") : "";
                // A missing or non-numeric IMAGE_ID throws here, and the catch dismisses the
                // dialog and re-enables handling.
                int id = Integer.parseInt(imgId);
                // Tapping the same image notification twice in a row opens nothing the second
                // time.
                if (lastNotificationId == id) {
                    AppUtils.dismissDialog(loadingDialog);
                    canHandleIntent = true;
                    return;
                }
                selectedQuotes = new ArrayList<>();
                QuoteImage quoteImage = new QuoteImage();
                quoteImage.setId(id);
                quoteImage.setP(imgPath);
                quoteImage.setA(author);
                quoteImage.setAu(authorUrl);
                quoteImage.setFavourite("0");
                selectedQuotes.add(quoteImage);
                // The list holds just this one item, so the detail screen opens at position 0.
                idx = 0;
                nextIntent = new Intent(this, DetailQuoteImageActivity.class);
                nextIntent.putExtra("STORY_POS", idx);
                nextIntent.putExtra("IS_FROM_NOTIFICATION", true);
                nextIntent.putExtra("SERVE_URL", serverUrl);
                lastNotificationId = Integer.parseInt(imgId);
                sourceType = "IMAGE";
                String src = "IMAGE";
                // A non-empty PENDING_INFO extra replaces the default IMAGE status.
                if (getIntent().hasExtra("PENDING_INFO")) {
                    String extra = getIntent().getStringExtra("PENDING_INFO");
                    if (extra != null && !extra.isEmpty()) {
                        src = extra;
                    }
                }
                pendingStatus = src;
            } else if (getIntent().hasExtra("STORY_DESCRIPTION")) {
                // The story extras are copied unchanged onto the DetailActivity intent, with
                // STORY_POS defaulting to 0.
                int pos = getIntent().getIntExtra("STORY_POS", 0);
                String storyId = getIntent().getStringExtra("STORY_ID");
                String storyDesc = getIntent().getStringExtra("STORY_DESCRIPTION");
                String storyRead = getIntent().getStringExtra("STORY_READ");
                String storyFav = getIntent().getStringExtra("STORY_FAVOURITE");
                nextIntent = new Intent(this, DetailActivity.class);
                nextIntent.putExtra("STORY_POS", pos);
                nextIntent.putExtra("STORY_DESCRIPTION", storyDesc);
                nextIntent.putExtra("STORY_ID", storyId);
                nextIntent.putExtra("STORY_READ", storyRead);
                nextIntent.putExtra("STORY_FAVOURITE", storyFav);
                nextIntent.putExtra("FROM", logTag);

                String src = "TEXT";
                pendingStatus = src;
                sourceType = "TEXT";
                // As in the image branch, a non-empty PENDING_INFO overrides the default TEXT
                // status.
                if (getIntent().hasExtra("PENDING_INFO")) {
                    String extra = getIntent().getStringExtra("PENDING_INFO");
                    if (extra != null && !extra.isEmpty()) {
                        src = extra;
                    }
                }
                pendingStatus = src;
            } else if (getIntent().hasExtra("ARTICLE_ID")) {
                String articleId = getIntent().getStringExtra("ARTICLE_ID");
                if (articleId != null) {
                    pendingStatus = "ARTICLE";
                    sourceType = "ARTICLE";
                    // nextIntent is cleared and the article is looked up in Firestore by its
                    // numeric id, with ArticleLookupListener receiving the result; a non-numeric
                    // ARTICLE_ID throws into the catch.
                    idx = Integer.parseInt(articleId);
                    nextIntent = null;
                    FirebaseFirestore.getInstance().collection(BackgroundManager.articlesPath).whereEqualTo("id", idx).get()
                            .addOnCompleteListener(new ArticleLookupListener(1, this));
                } else {
                    AppUtils.showSnackbar(rootLayout, adContainer, getResources().getString(R.string.text_error_message), Snackbar.LENGTH_SHORT);
                    canHandleIntent = true;
                }
            }
            // Queued for all three branches, including the missing-article case.
            new Handler().postDelayed(new DelayedTask(this, 3), 2500L);
        } catch (Exception e) {
            AppUtils.logError(e);
            AppUtils.dismissDialog(loadingDialog);
            canHandleIntent = true;
        }
    }

    /**
     * Tears down the banner, then empties and drops its container. With ads removed it also clears
     * every loaded flag and both last-shown times in AdsManager.
     */
    public final void releaseViews() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.destroy();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        if (isAdsRemoved) {
            AdsManager.bannerAdLoaded = false;
            AdsManager.nativeAdLoaded = false;
            AdsManager.interstitialLoaded = false;
            AdsManager.openAdLoaded = false;
            AdsManager.exitAdLoaded = false;
            AdsManager.lastAdTime = 0L;
            AdsManager.lastOpenAdTime = 0L;
        }
    }

    /**
     * Shows a progress dialog and passes it to AdsManager.init with RemoveAdsResultHandler as the
     * result handler; offline, only a snackbar appears.
     */
    public final void connectBilling() {
        try {
            if (AppUtils.isConnected(this)) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Connecting to Google play In-app Billing. Please Wait...");
                progressDialog.show();
                AdsManager.init(this, progressDialog, new RemoveAdsResultHandler(this));
            } else {
                AppUtils.showSnackbar(rootLayout, adContainer, getResources().getString(R.string.text_no_internet_message), Snackbar.LENGTH_SHORT);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Closes the drawer menu, then opens CategoryListActivity with an empty category name and type
     * id 11.
     */
    public final void openCategories() {
        try {
            AppUtils.closeMenu(this);
            Intent intent = new Intent(this, CategoryListActivity.class);
            intent.putExtra("MAIN_CATEGORY_NAME", "");
            intent.putExtra("MAIN_TYPE_ID", 11);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Rebuilds trendingApps from a JSON array of app objects and, when online, preloads each icon
     * from Firebase Storage into Glide's caches. Every object needs all six keys; a missing key or
     * a wrong type raises JSONException, which ends parsing with only the apps read so far. Only
     * JSONException is caught here.
     */
    public final void parseTrendingApps(String json) {
        try {
            trendingApps = new ArrayList<>();
            ArrayList iconNames = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject appJson = array.getJSONObject(i);
                String name = appJson.getString("NAME");
                String description = appJson.getString("DESCRIPTION");
                String appPackage = appJson.getString("PACKAGE_NAME");
                String iconName = appJson.getString("ICON_NAME");
                String rating = appJson.getString("RATING");
                int contentRating = appJson.getInt("CONTENT_RATING");
                AppItem item = new AppItem();
                item.setName(name);
                item.setDescription(description);
                item.setPackageName(appPackage);
                item.setIconUrl(iconName);
                item.setRating(rating);
                // This app itself is never listed among the trending apps
                if (!appPackage.equals("com.galnonia.psychologyfacts") && contentRating <= BackgroundManager.maxContentRating) {
                    trendingApps.add(item);
                }
                // Icons are collected for every app with a non-empty icon name, including apps
                // filtered out above.
                if (!iconName.isEmpty()) {
                    iconNames.add(iconName);
                }
            }
            if (trendingApps != null && trendingApps.size() > 0) {
                Collections.shuffle(trendingApps);
            }
            // Offline, the parsed list is kept but no icons are preloaded.
            if (!AppUtils.isOnline(getApplication().getApplicationContext())) {
                return;
            }
            // Preload the app icons from storage
            for (Object iconName : iconNames) {
                // Each icon has its own try, so one bad path does not stop the rest.
                try {
                    com.google.firebase.storage.StorageReference iconRef = com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child((String) iconName);
                    Glide.with(this).load(iconRef).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                } catch (Exception e) {
                    AppUtils.logError(e);
                }
            }
        } catch (JSONException e) {
            AppUtils.logError(e);
            AppUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * requested is set while holding consentInformation.lock. Ads are initialized and shown only if
     * canRequestAds already returns true when checked here.
     */
    public final void requestConsent() {
        try {
            // Debug mode off, with no test device id and no preset consent status.
            ConsentRequestParams params = new ConsentRequestParams();
            params.debugMode = false;
            params.testDeviceId = null;
            params.consentStatus = null;
            consentInformation = ConsentRegistry.get(this).informationProvider.get();
            ConsentUpdateHandler listener = new ConsentUpdateHandler(this);
            ConsentErrorHandler errorHandler = new ConsentErrorHandler(6);
            synchronized (consentInformation.lock) {
                consentInformation.requested = true;
            }
            ConsentHelper helper = consentInformation.helper;
            ConsentRequestTask task = new ConsentRequestTask(helper, this, params, listener, errorHandler);
            // The request runs on the helper's executor, so its outcome reaches
            // ConsentUpdateHandler or ConsentErrorHandler later; the check below does not wait for
            // it.
            helper.executor.execute(task);
            if (consentInformation.canRequestAds()) {
                // When consent already allows ads, ads are unlocked, data is prefetched and the
                // banner is set up right away.
                AdsManager.adsAllowed = true;
                AdsManager.prefetchData(getApplicationContext());
                showAdView();
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * adContainer is looked up again because releaseViews and onDestroy null it. A new
     * AdView is created on every call that passes the ads check.
     */
    public final void showAdView() {
        try {
            if (adContainer == null) {
                adContainer = findViewById(R.id.linearLayoutAdView);
            }
            // adsEnabled comes from KEY_AD_ENABLED; with ads removed nothing is created or loaded.
            if (adsEnabled && !isAdsRemoved) {
                adView = new AdView(this);
                // DelayedTask code 10 goes onto the container's message queue, so it runs on the
                // main thread after the current work.
                adContainer.post(new DelayedTask(this, 10));
                AdsManager.loadInterstitial(this);
                // The loaded banner becomes the exit ad that back shows.
                AdsManager.loadBanner(this, loaded -> {
                    if (loaded) {
                        AdsManager.exitAdView = AdsManager.bannerAdView;
                        AdsManager.exitAdLoaded = true;
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Shuffles articleList, binds it to a vertical ArticleAdapter with ArticleItemListener, then
     * queues DelayedTask code 0 after 1000 ms. With no articles, or on any error, the article
     * container is hidden.
     */
    public final void showArticles() {
        try {
            if (articleList != null && articleList.size() > 0) {
                // Shuffling the shared list changes the order every reader of articleList sees,
                // including the positions onArticleClick looks up.
                Collections.shuffle(articleList);
                RecyclerView recyclerView = findViewById(R.id.article_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                headerAdapter = new ArticleAdapter(this, articleList, false);
                recyclerView.setAdapter(headerAdapter);
                headerAdapter.listener = new ArticleItemListener(this);
                new Handler().postDelayed(new DelayedTask(this, 0), 1000L);
                return;
            }
            articleContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            articleContainer.setVisibility(View.GONE);
            AppUtils.logError(e);
        }
    }

    /**
     * Builds the quote pager from pagerItems and adds one indicator dot per page. pagerAdapter
     * must be assigned before addPageIndicators, which reads its count. It also replaces
     * uiHandler, the handler onResume and onPause use for refreshTask.
     */
    public final void setupViewPager() {
        try {
            uiHandler = new Handler();
            indicatorLayout = findViewById(R.id.indicatorLayout);
            // Turning off clipping lets pages draw outside the pager's padding and child bounds.
            quotePager.setClipToPadding(false);
            quotePager.setClipChildren(false);
            QuotePagerAdapter adapter = new QuotePagerAdapter(this, pagerItems, quotePager, this);
            pagerAdapter = adapter;
            quotePager.setAdapter(adapter);
            addPageIndicators();
            PageChangeCallback pageChangeCallback = new PageChangeCallback(this, 2);
            quotePager.registerOnPageChangeCallback(pageChangeCallback);
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Picks one random promo from AdsManager.promoArray and, when it has both package and
     * bannerUrl and the device is online, sets the title and click listener and loads the banner
     * image through BannerLoadCallback. Nothing is shown while showMoreAppsBanner is false or the
     * array is empty.
     */
    public final void loadMoreAppBanner() {
        try {
            if (showMoreAppsBanner) {
                JSONArray promoArray = AdsManager.promoArray;
                if (promoArray != null && moreAppsLayout != null && promoArray.length() > 0) {
                    JSONObject promoConfig = promoArray.getJSONObject(new Random().nextInt(promoArray.length()));
                    if (promoConfig != null && promoConfig.has("package") && promoConfig.has("bannerUrl") && AppUtils.isOnline(this)) {
                        String bannerUrl = promoConfig.getString("bannerUrl");
                        String pkg = promoConfig.getString("package");
                        String fullUrl = AppUtils.getCdnUrl(bannerUrl);

                        // The short name is the last dot-separated segment, so a package such as
                        // com.example.quiz gives quiz.
                        String[] pkgParts = pkg.split("\\.");
                        String appName = pkgParts[pkgParts.length - 1];
                        TextView titleView = findViewById(R.id.textTitleDefault);
                        AppCompatImageView bannerView = findViewById(R.id.imageShareAppDefault);

                        titleView.setText(moreAppsTitle);
                        bannerView.setOnClickListener(new PromoClickListener(this, pkg, analytics, appName));

                        try {
                            ((AppRequestManager) Glide.with(this)).asBitmap().load(fullUrl).Z().into(new BannerLoadCallback(this, bannerView, appName, 1));
                        } catch (Exception e) {
                            AppUtils.logError(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Reveals the notification card and wires its allow button to ActionClickListener code 7;
     * updateNotificationIcon calls this when the permission is missing.
     */
    public final void showNotificationLayout() {
        try {
            notSquareCard = findViewById(R.id.notifSquareLayout);
            MaterialButton allowBtn = findViewById(R.id.mbNotificationAllow);
            allowBtn.setOnClickListener(new ActionClickListener(this, 7));
            notSquareCard.setVisibility(View.VISIBLE);
            AppUtils.logEvent(analytics, logTag, "NOT_SQUARE_LAYOUT", "SHOW_LAYOUT");
        } catch (Exception e) {
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.logError(e);
        }
    }

    /**
     * retry skips the permission check; otherwise asked is true only when POST_NOTIFICATIONS is
     * granted, 0 being PackageManager.PERMISSION_GRANTED.
     */
    public final void updateNotificationIcon(boolean retry) {
        try {
            boolean asked = retry || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;

            // Without the permission the prompt card is shown again on each call.
            if (!asked) {
                showNotificationLayout();
            }

            if (notificationIcon != null) {
                // The on icon needs both the permission and the notification preference; granted
                // but switched off shows the off icon.
                int icon = asked && notificationsOn ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off;
                notificationIcon.setImageResource(icon);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Reads the two image sets named in headerTexts, labels their rows, and fires one Realtime
     * Database read per set id under setInfo, each with a completion and a failure listener tagged
     * 0 or 1. Any failure, such as fewer than three entries or an item without @, hides the
     * image-set and today layouts.
     */
    public final void loadDashboardImages() {
        String tag = logTag;
        try {
            if (headerTexts != null && headerTexts.length > 0) {
                String[] entries = AppUtils.trimItems("", headerTexts);
                if (entries == null || entries.length <= 0) {
                    return;
                }
                // Example: an entry Mind@7 gives the label Facts on Mind and set id 7.
                firstSetInfo = entries[1].trim();
                secondSetInfo = entries[2].trim();
                String[] parts1 = firstSetInfo.split("@");
                String setName1 = parts1[0].trim();
                String setId1 = parts1[1].trim();
                String[] parts2 = secondSetInfo.split("@");
                String setName2 = parts2[0].trim();
                String setId2 = parts2[1].trim();

                String randomSetId = prefs.getString("KEY_PICTURE_GENERAL_QUOTE_SET", "");
                // A stored KEY_PICTURE_GENERAL_QUOTE_SET replaces the second set id, and that row
                // is then labelled Random Facts.
                if (!randomSetId.isEmpty()) {
                    setId2 = randomSetId;
                }

                TextView actionText1 = findViewById(R.id.textSetActionRight);
                TextView nameText1 = findViewById(R.id.textSetNameLeft);
                actionText1.setText("Facts on " + setName1);

                TextView actionText2 = findViewById(R.id.textSetActionBottom);
                TextView nameText2 = findViewById(R.id.textSetNameLeftBottom);
                actionText2.setText(randomSetId.isEmpty() ? "Facts on " + setName2 : "Random Facts");

                nameText1.setOnClickListener(new ClickHandler(this, 0));
                // ButtonListener receives the stored set id, which is empty when none is stored.
                nameText2.setOnClickListener(new ButtonListener(this, 1, randomSetId));

                // currentRequest now points at setInfo, replacing any row reference.
                currentRequest = fetcher.getReference("setInfo");
                TaskHandle firstTask = currentRequest.child(setId1).get();
                firstTask.addOnCompleteListener(new ModeTaskCompletionListener(this, firstTask, setId1, 0));
                firstTask.addOnFailureListener(new TaskFailureHandler(this, setId1, 0));

                TaskHandle secondTask = currentRequest.child(setId2).get();
                secondTask.addOnCompleteListener(new ModeTaskCompletionListener(this, secondTask, setId2, 1));
                secondTask.addOnFailureListener(new TaskFailureHandler(this, setId2, 1));

                AppUtils.logEvent(analytics, tag, "DASHBOARD", "IMAGE_SET_" + setName1);
                AppUtils.logEvent(analytics, tag, "DASHBOARD", "IMAGE_SET_" + setName2);
            }
        } catch (Exception e) {
            imageSetLayout.setVisibility(View.GONE);
            todayLayout.setVisibility(View.GONE);
            AppUtils.logError(e);
        }
    }

    /**
     * Shows the card only when todayQuote has a non-empty description; the background load starts
     * before the card becomes visible.
     */
    public final void showTodayQuote() {
        try {
            if (todayQuote != null && todayQuote.getDescription() != null && !todayQuote.getDescription().isEmpty()) {
                String text = todayQuote.getDescription();
                // Texts over 160 characters are cut: 200 characters become the first 160 plus
                // three dots, 163 in all.
                if (text.length() > 160) {
                    text = text.substring(0, 160) + "...";
                }
                // The text is parsed as HTML, so markup in the description is rendered rather than
                // shown as text.
                todayQuoteText.setText(Html.fromHtml(text));
                loadTodayQuoteBackground();
                todayCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.logError(e);
        }
    }

    /**
     * Appends four header items whose type ids 1111 to 4444 are the values onHeaderItemClick
     * branches on, then shows them in a four-column grid with this activity as the click listener.
     * Items are appended, so a second call would list eight.
     */
    public final void setupHeaderIcons() {
        try {
            Resources resources = getResources();
            String[] types = {"category", "general", "pictures", "articles"};
            String[] names = {resources.getString(R.string.header_icon_category), resources.getString(R.string.header_icon_text), resources.getString(R.string.header_icon_picture), resources.getString(R.string.header_icon_articles)};
            int[] ids = {1111, 2222, 3333, 4444};

            // The three arrays are matched by index, so a new icon needs an entry in each and a
            // higher loop bound.
            for (int idx = 0; idx < 4; idx++) {
                HeaderItem item = new HeaderItem();
                item.setType(types[idx]);
                item.setCategoryName(names[idx]);
                item.setTypeId(ids[idx]);
                headerItems.add(item);
            }

            RecyclerView headerView = findViewById(R.id.header_view);
            headerView.setLayoutManager(new GridLayoutManager(this, 4));
            HeaderAdapter adapter = new HeaderAdapter(this, headerItems, 0);
            adapter.listener = this;
            headerView.setAdapter(adapter);
            headerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Adds one dot per adapter page to indicatorLayout without clearing it first. It has no catch
     * of its own, so a null pagerAdapter or indicatorLayout throws to setupViewPager's catch.
     */
    public final void addPageIndicators() {
        int pageCount = pagerAdapter.getCount();
        ImageView[] indicators = new ImageView[pageCount];
        // -2 is WRAP_CONTENT, gravity 17 is Gravity.CENTER, and the margins of 8 are raw pixels;
        // all dots share this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(8, 0, 8, 0);
        params.gravity = 17;
        for (int i = 0; i < pageCount; i++) {
            indicators[i] = new ImageView(getApplicationContext());
            Context context = getApplicationContext();
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_page_indicator);
            indicators[i].setImageDrawable(drawable);
            indicators[i].setLayoutParams(params);
            indicatorLayout.addView(indicators[i]);
        }
    }

    /**
     * Shows a full-screen update prompt that back presses and outside taps cannot cancel; its
     * three buttons use ActionClickListener codes 12, 13 and 14. The update button pulses for 2000
     * ms, repeated five times.
     */
    public final void showUpdateDialog() {
        try {
            updateDialog = new Dialog(this, R.style.full_screen_dialog);
            updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updateDialog.setCancelable(false);
            updateDialog.setContentView(R.layout.dialog_update_available);

            WindowManager.LayoutParams layoutParams = updateDialog.getWindow().getAttributes();
            layoutParams.windowAnimations = R.style.DialogAnimation;
            updateDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_transparent);

            AppCompatImageView closeBtn = updateDialog.findViewById(R.id.imageUpdateClose);
            MaterialButton updateBtn = updateDialog.findViewById(R.id.mbUpdateYes);
            MaterialButton cancelBtn = updateDialog.findViewById(R.id.mbUpdateNo);

            updateBtn.setOnClickListener(new ActionClickListener(this, 12));
            cancelBtn.setOnClickListener(new ActionClickListener(this, 13));
            closeBtn.setOnClickListener(new ActionClickListener(this, 14));
            updateDialog.show();
            YoYo.with(Techniques.Pulse).duration(2000L).repeat(5).playOn(updateBtn);
            AppUtils.logEvent(analytics, logTag, "UPDATE_APP", "SHOW_DIALOG");
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Shows the exit dialog, with the promo banner from AdsManager.exitBannerJson when it has a
     * bannerUrl; with empty JSON only the yes and no buttons appear. Any failure, including a
     * bannerUrl without a package key, finishes the activity, so back still exits.
     */
    public final void showExitBannerDialog() {
        try {

            String imageUrl = "";

            if (!AdsManager.exitBannerJson.isEmpty()) {
                JSONObject adJson = new JSONObject(AdsManager.exitBannerJson);
                imageUrl = adJson.getString("bannerUrl");

                // packageName and shortPackageName keep the last parsed promo, so with empty JSON
                // the logged event reuses the previous short name, or an empty one on first use.
                packageName = adJson.getString("package");
                String[] parts = packageName.split("\\.");
                shortPackageName = parts[parts.length - 1];
            }

            Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
            exitDialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit_banner);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_transparent);

            params = dialog.getWindow().getAttributes();
            params.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_transparent);

            AppCompatImageView bannerView = dialog.findViewById(R.id.imageAppBanner);
            if (imageUrl != null && !imageUrl.isEmpty()) {
                String url = AppUtils.getCdnUrl(imageUrl);
                Glide.with(this).load(url).placeholder(R.drawable.placeholder_banner).into(bannerView);
                bannerView.setVisibility(View.VISIBLE);
                // Banner taps, yes and no are told apart by ExitDialogListener codes 3, 4 and 5.
                bannerView.setOnClickListener(new ExitDialogListener(this, dialog, 3));
                // The title appears only together with a banner image and a non-empty
                // exitBannerTitle.
                if (!exitBannerTitle.isEmpty()) {
                    TextView titleText = dialog.findViewById(R.id.textTitleBanner);
                    titleText.setText(exitBannerTitle);
                    titleText.setVisibility(View.VISIBLE);
                }
            }

            MaterialButton yesBtn = dialog.findViewById(R.id.mbExitAppYes);
            MaterialButton noBtn = dialog.findViewById(R.id.mbExitAppNo);

            yesBtn.setOnClickListener(new ExitDialogListener(this, dialog, 4));
            noBtn.setOnClickListener(new ExitDialogListener(this, dialog, 5));
            dialog.show();
            AppUtils.logEvent(analytics, logTag, "EXIT_BANNER_APP", "SHOW_" + shortPackageName);
        } catch (Exception error) {
            AppUtils.logError(error);
            finish();
        }
    }

    /**
     * Called from onRequestPermissionsResult when request 111 is denied; its buttons go to
     * SettingsDialogListener, code 0 for settings and 1 for cancel.
     */
    public final void showSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            Resources res = getResources();
            String title = getString(R.string.notifications_permission_settings_dialog_title, res.getString(R.string.app_short_name));
            builder.setTitle(title);
            builder.setMessage(getString(R.string.notifications_permission_settings_dialog_message));
            builder.setPositiveButton("APP SETTINGS", new SettingsDialogListener(this, 0));
            builder.setNegativeButton(getString(R.string.button_cancel), new SettingsDialogListener(this, 1));
            builder.create().show();
            AppUtils.logEvent(analytics, logTag, "NOT_OPEN_SETTINGS_DIALOG", "SHOW_DIALOG");
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Lists trendingApps in a dialog sized MATCH_PARENT by WRAP_CONTENT, the -1 and -2 below. Item
     * taps go to TrendingListener code 3, and the close and download buttons to ExitDialogListener
     * codes 0 and 1.
     */
    public final void showTrendingDialog() {
        try {
            Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_trending_apps, null);

            MaterialButton closeBtn = dialogView.findViewById(R.id.mbTrendingClose);
            MaterialButton downloadBtn = dialogView.findViewById(R.id.mbTrendingDownload);
            RecyclerView recyclerView = dialogView.findViewById(R.id.trending_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            TrendingAdapter adapter = new TrendingAdapter(this, trendingApps, 1);
            recyclerView.setAdapter(adapter);
            TrendingListener listener = new TrendingListener(this, dialog, 3);
            switch (adapter.viewType) {
                case 0:
                    adapter.listener = listener;
                    break;
                default:
                    adapter.listener = listener;
                    break;
            }

            dialog.setContentView(dialogView);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = -1;
            params.height = -2;
            dialog.getWindow().setAttributes(params);

            dialog.show();

            closeBtn.setOnClickListener(new ExitDialogListener(this, dialog, 0));
            downloadBtn.setOnClickListener(new ExitDialogListener(this, dialog, 1));
            AppUtils.logEvent(analytics, logTag, "TRENDING_APP", "VISIBLE");
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Picks a random id from the comma-separated KEY_TODAY_IMAGE_QUOTE_BG_ID and loads
     * todayimagequotebg/id.jpg through AppUtils.getCdnUrl, with the placeholder also used on
     * error. Example: a stored 3, 9 may pick 9 after trimming.
     */
    public final void loadTodayImageQuote() {
        try {
            String bgIds = prefs.getString("KEY_TODAY_IMAGE_QUOTE_BG_ID", "");
            if (bgIds != null && !bgIds.isEmpty()) {
                // The -1 limit keeps empty items, so a stored 3,9, can pick an empty id, which
                // skips the load. Arrays.asList is backed by the split array, so the shuffle works
                // on it.
                List itemList = Arrays.asList(bgIds.split(",", -1));
                Collections.shuffle(itemList);
                String itemId = itemList.size() > 0 ? ((String) itemList.get(0)).trim() : "";
                if (itemId != null && !itemId.isEmpty() && todayImageBg != null) {
                    String itemUrl = AppUtils.getCdnUrl("todayimagequotebg/" + itemId.concat(".jpg"));
                    Glide.with(this).load(itemUrl).placeholder(R.drawable.placeholder_today_image_quote).error(R.drawable.placeholder_today_image_quote).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(todayImageBg);
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Same random pick as loadTodayImageQuote, reading KEY_TODAY_QUOTE_BG_ID and loading from
     * todayquotebg into todayQuoteBg; showTodayQuote calls it before showing its card.
     */
    public final void loadTodayQuoteBackground() {
        try {
            String bgIds = prefs.getString("KEY_TODAY_QUOTE_BG_ID", "");
            if (bgIds == null || bgIds.isEmpty()) return;
            List itemList = Arrays.asList(bgIds.split(",", -1));
            Collections.shuffle(itemList);
            String itemId = itemList.size() > 0 ? ((String) itemList.get(0)).trim() : "";
            if (itemId != null && !itemId.isEmpty() && todayQuoteBg != null) {
                String itemUrl = AppUtils.getCdnUrl("todayquotebg/" + itemId.concat(".jpg"));
                Glide.with(this).load(itemUrl).placeholder(R.drawable.placeholder_today_quote).error(R.drawable.placeholder_today_quote).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(todayQuoteBg);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    /**
     * Opens the screen for a header icon by type id: 1111 categories, 2222 the general text list,
     * 3333 the random picture list, 4444 articles, and any other id a text list whose category id
     * is that number. The loading dialog is shown first and dismissed once the activity has
     * started; a null item shows an error snackbar and logs nothing.
     */
    @Override
    public final void onHeaderItemClick(View view, int position, Object item) {
        // Stays Random for the picture icon, the only branch that does not set it.
        String evtLabel = "Random";
        int id;
        try {
            AppUtils.closeMenu(this);
            loadingDialog.show();
            AdsManager.incrementAdCounter();
            HeaderItem headerItem = (HeaderItem) item;
            if (headerItem != null) {
                id = headerItem.getTypeId();
                if (id == 1111) {
                    openCategories();
                    evtLabel = "CATEGORIES";
                } else if (id == 2222) {
                    Intent intent = new Intent(this, TextQuotesListActivity.class);
                    intent.putExtra("MAIN_CATEGORY_NAME", getResources().getString(R.string.category_name_general));
                    intent.putExtra("MAIN_CATEGORY_ID", "100");
                    startActivity(intent);
                    evtLabel = "GENERAL";
                } else if (id == 3333) {
                    Intent intent = new Intent(this, PictureQuotesListActivity.class);
                    intent.putExtra("MAIN_CATEGORY_NAME", "Random");
                    startActivity(intent);
                } else if (id == 4444) {
                    Intent intent = new Intent(this, ArticlesListActivity.class);
                    startActivity(intent);
                    evtLabel = "ARTICLES";
                } else {
                    Intent intent = new Intent(this, TextQuotesListActivity.class);
                    intent.putExtra("MAIN_CATEGORY_NAME", headerItem.categoryName);
                    intent.putExtra("MAIN_CATEGORY_ID", String.valueOf(headerItem.getTypeId()));
                    startActivity(intent);
                    evtLabel = headerItem.categoryName;
                }
            } else {
                AppUtils.showSnackbar(rootLayout, adContainer, getResources().getString(R.string.text_error_message), Snackbar.LENGTH_SHORT);
                evtLabel = "";
            }

            AppUtils.dismissDialog(loadingDialog);
            if (evtLabel != null && !evtLabel.isEmpty()) {
                AppUtils.logEvent(analytics, logTag, "HEADER_ICONS", evtLabel);
            }
        } catch (Exception e) {
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.showSnackbar(rootLayout, adContainer, getResources().getString(R.string.text_error_message), Snackbar.LENGTH_SHORT);
            AppUtils.logError(e);
        }
    }

    /**
     * Steps run in a set order: prefs is read before the flags derived from it, showAdView runs
     * before the consent request, and view lookups come afterwards. Any exception shows an error
     * snackbar and dismisses the loading dialog, leaving later fields unset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            loadingDialog = AppUtils.createLoadingDialog(this);
            rootLayout = findViewById(R.id.rootView);
            // A launch that did not pass through the splash screen runs PrefetchRunnable code 4 on
            // its own single-thread executor and is logged as a notification launch.
            boolean fromSplash = getIntent().getBooleanExtra("KEY_SPLASH_SCREEN_LOADED", false);
            if (!fromSplash) {
                Context applicationContext = getApplicationContext();
                try {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new PrefetchRunnable(applicationContext, 4));
                    // shutdown lets the queued task finish while refusing new ones, so the
                    // executor's thread ends after it.
                    executor.shutdown();
                } catch (Exception e) {
                    AppUtils.logError(e);
                }
            }

            isNetworkAvailable = AppUtils.isConnected(this);
            prefs = PrefsManager.getInstance(getApplicationContext());
            isAdsRemoved = prefs.getBoolean("REMOVE_ADS");
            adsEnabled = prefs.getBoolean("KEY_AD_ENABLED");
            AdsManager.adsAllowed = prefs.getBoolean("KEY_CAN_REQUEST_ADS");

            analytics = FirebaseAnalytics.getInstance(this);
            fetcher = FirebaseDatabase.getInstance();
            appLaunchCount = prefs.getInt("KEY_APP_LAUNCH_COUNT", 0);
            hasRated = prefs.getBoolean("KEY_APP_RATING");
            hasSharedApp = prefs.getBoolean("KEY_SHARE_APP_WITH_FRIENDS");
            notificationsOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.app_notifications_key), true);

            // Rating is due on launches 3, 6, 9 and so on until the user has rated; launches 1, 2
            // and 4 never qualify.
            shouldShowRating = appLaunchCount > 1 && appLaunchCount % 3 == 0 && !hasRated;
            hasStoredConfig = hasRated && !hasSharedApp;
            infoDialogTapAllowed = prefs.getBoolean("KEY_NOTIFICATION_INFO_DIALOG_ALLOW_TAP");
            AdsManager.adCounter = prefs.getInt("KEY_DOWNLOAD_COUNT", 0);
            PrefsManager.preload();

            // Online with ads, AppUtils.defaultDelay becomes 2000.
            if (isNetworkAvailable && !isAdsRemoved) {
                AppUtils.defaultDelay = 2000;
            }

            ExecutorService executor = Executors.newSingleThreadExecutor();
            // MainActivityTask code 0 runs off the main thread on another one-shot executor.
            executor.execute(new MainActivityTask(this, 0));
            executor.shutdown();
            // Launches from the splash screen skip this prefetch.
            if (!fromSplash && AdsManager.adsAllowed) {
                AdsManager.prefetchData(getApplicationContext());
            }

            showAdView();
            // Consent is requested only while KEY_CAN_REQUEST_ADS is false; once it is true, the
            // value already copied into AdsManager.adsAllowed is used.
            if (!prefs.getBoolean("KEY_CAN_REQUEST_ADS")) {
                requestConsent();
            }

            quoteItems = new ArrayList<>();
            imageItems = new ArrayList<>();
            new ArrayList<>();
            extraItems = new ArrayList<>();
            headerItems = new ArrayList<>();
            recentItems = new ArrayList<>();

            topRowLayout = findViewById(R.id.topRowLayout);
            quoteRowLayout = findViewById(R.id.quoteRowLayout);
            articleRowLayout = findViewById(R.id.articleRowLayout);
            articleContainer = findViewById(R.id.headerView);
            moreAppsLayout = findViewById(R.id.moreAppsList);
            imageSetLayout = findViewById(R.id.imageSetLayout);
            todayLayout = findViewById(R.id.todayLayout);
            notificationIcon = findViewById(R.id.imageBannerDefault);
            todayCard = findViewById(R.id.todayCard);
            todayQuoteText = findViewById(R.id.textTodayQuote);
            todayQuoteBg = findViewById(R.id.imageTodayQuoteBg);
            todayImageBg = findViewById(R.id.imageTodayImageQuoteBg);
            bannerCard = findViewById(R.id.bannerCard);
            quotePager = findViewById(R.id.quote_viewpager);
            pagerItems = new ArrayList<>();

            factsLoader = new FactsDatabaseLoader(getApplicationContext());
            RandomFactsCallback callback = new RandomFactsCallback(this, 1);
            // RandomFactsRequest carries maxRetries, 5, and RandomFactsCallback code 1, and is
            // queued on the loader's worker.
            factsLoader.worker.submitTask(new RandomFactsRequest(maxRetries, callback, 0));

            String launchTag = fromSplash ? "NORMAL_LAUNCH" : "NOTIFICATION_LAUNCH";
            AppUtils.logEvent(analytics, logTag, "APP_LAUNCH", launchTag);
        } catch (Exception e) {
            AppUtils.showSnackbar(rootLayout, adContainer, getResources().getString(R.string.text_error_message), Snackbar.LENGTH_SHORT);
            AppUtils.logError(e);
            AppUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * Frees the banner, the facts loader, open dialogs, the article adapter and Glide's memory
     * cache, trims the notification id lists, and nulls the shared static lists so the next
     * creation starts fresh. The Glide and ad blocks each have their own try, so a failure there
     * does not skip the rest.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (factsLoader != null) {
            factsLoader.close();
            factsLoader = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.cancel();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.cancel();
        }

        if (headerAdapter != null) {
            headerAdapter.release();
        }

        int appIndex = BackgroundManager.itemOffset;
        try {
            // Clear the image cache
            // clearMemory must run on the main thread, which it checks first.
            Glide.get(this).clearMemory();
            new CacheCleaner(Glide.get(this)).start();
        } catch (Exception e) {
            AppUtils.logError(e);
        }
        try {
            if (AdsManager.interstitialAd != null) {
                AdsManager.interstitialAd = null;
            }
            BaseAdView exitAdView = AdsManager.exitAdView;
            if (exitAdView != null) {
                exitAdView.destroy();
                AdsManager.exitAdView = null;
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }

        // Reset the received notification id lists once they grow too long
        PrefsManager prefsManager = prefs;
        String[] keys = {"KEY_TEXT_NOTIFICATION_RECEIVED_IDS", "KEY_PICTURE_NOTIFICATION_RECEIVED_IDS",
                "KEY_ARTICLE_NOTIFICATION_RECEIVED_IDS"};
        for (int i = 0; i < 3; i++) {
            String key = keys[i];
            // A list of more than 150 @-separated ids is emptied; lists of 150 or fewer are kept.
            if (Arrays.asList(prefsManager.getString(key, "").split("@")).size() > 150) {
                prefsManager.putString(key, "");
            }
        }
        lastTitle = null;
        lastSubtitle = null;
        savedQuotes = null;
        // With articleList null, fetchArticlesOnline's cache check fails, so the next creation
        // fetches again.
        articleList = null;
        selectedQuotes = null;
        cachedBitmap = null;
    }

    /**
     * Handles the dashboard menu: list screens open with a fixed category name and id, feedback,
     * about and settings open their screens, and remove ads starts billing. Every selection first
     * calls AdsManager.incrementAdCounter, and the superclass result is returned for all items,
     * handled or not.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        String evtLabel = "";
        try {
            AdsManager.incrementAdCounter();
            int itemId = item.getItemId();
            Intent intent;
            AppUtils.closeMenu(this);
            if (itemId == R.id.action_bar_item_brainy_facts) {
                intent = new Intent(this, TextQuotesListActivity.class);
                intent.putExtra("MAIN_CATEGORY_NAME", "Brainy Facts");
                intent.putExtra("MAIN_CATEGORY_ID", "24");
                startActivity(intent);
                evtLabel = "BrainyFacts";
            } else if (itemId == R.id.action_bar_item_random_facts) {
                intent = new Intent(this, TextQuotesListActivity.class);
                intent.putExtra("MAIN_CATEGORY_NAME", "Random Facts");
                intent.putExtra("MAIN_CATEGORY_ID", "15");
                startActivity(intent);
                evtLabel = "RANDOM_FACTS";
            } else if (itemId == R.id.action_favourite) {
                intent = new Intent(this, TextQuotesListActivity.class);
                intent.putExtra("MAIN_CATEGORY_NAME", "Favourites");
                intent.putExtra("MAIN_CATEGORY_ID", "");
                startActivity(intent);
                evtLabel = "Favourites";
            } else if (itemId == R.id.action_bar_item_send_feedback) {
                AppUtils.sendFeedback(this);
                evtLabel = "FEEDBACK";
            } else if (itemId == R.id.action_bar_item_about) {
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                evtLabel = "ABOUT";
            } else if (itemId == R.id.action_bar_item_settings) {
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                evtLabel = "SETTINGS";
            } else if (itemId == R.id.action_bar_item_remove_ads) {
                evtLabel = "REMOVE_ADS";
                connectBilling();
            } else if (itemId == R.id.action_picture_favourite) {
                intent = new Intent(this, PictureQuotesListActivity.class);
                intent.putExtra("MAIN_CATEGORY_NAME", "Favourites");
                intent.putExtra("SELECTED_TAG", "");
                startActivity(intent);
                evtLabel = "Favourite Picture";
            }
            // Unmatched items leave the label empty and log nothing.
            if (!evtLabel.isEmpty()) {
                AppUtils.logEvent(analytics, logTag, "NAVIGATION_DRAWER", evtLabel);
            }
        } catch (Exception e) {
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.logError(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes the promotion preference and the gradient orders, resumes the banner, reposts
     * refreshTask, syncs the notification icon with the stored preference, and on resumes after
     * the first queues DelayedTask code 7 when online.
     */
    @Override
    public final void onResume() {
        super.onResume();

        AdsManager.bannersEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getResources().getString(R.string.app_promotion_key), true);
        if (AdsManager.bannersEnabled) {
            // The promotion preference raises quoteFontSize to 14; nothing here lowers it again.
            quoteFontSize = 14;
        }

        // Arrays.asList is backed by the array, so the shuffle reorders AdsManager.gradientColors
        // itself; toArray then stores a copy.
        List<String> gradients = Arrays.asList(AdsManager.gradientColors);
        Collections.shuffle(gradients);
        AdsManager.gradientColors = gradients.toArray(new String[gradients.size()]);

        gradients = Arrays.asList(AdsManager.gradientColorsAlt);
        Collections.shuffle(gradients);
        AdsManager.gradientColorsAlt = gradients.toArray(new String[gradients.size()]);

        Collections.shuffle(Arrays.asList(AdsManager.gradientPalette));
        Collections.shuffle(Arrays.asList(AdsManager.gradientPaletteAlt));

        if (adView != null) {
            adView.resume();
        }

        if (refreshTask != null) {
            // Posted on every resume; onPause removes it again.
            uiHandler.postDelayed(refreshTask, pollIntervalMs);
        }

        boolean notificationsEnabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean(getResources().getString(R.string.app_notifications_key), true);

        // Refreshes when asked to, or when the stored preference differs from notificationsOn in
        // either direction, then adopts the stored value.
        if (permissionAsked || (notificationsEnabled && !notificationsOn) || (!notificationsEnabled && notificationsOn)) {
            notificationsOn = notificationsEnabled;
            updateNotificationIcon(false);
        }

        // The first resume, right after onCreate, is skipped because hasResumed is set only after
        // this check.
        if (isNetworkAvailable && hasResumed) {
            new Handler().postDelayed(new DelayedTask(this, 7), 2000L);
        }
        hasResumed = true;
    }

    /**
     * For ARTICLE taps it stores the article in selectedArticle and opens DetailArticleActivity;
     * for IMAGE_SET1 and IMAGE_SET2 it copies the marked row into selectedQuotes and opens the
     * image detail at that position. Other types do nothing; a position outside the list throws
     * into the catch, which shows an error snackbar.
     */
    @Override
    public final void onArticleClick(View view, int position, String type) {
        String tag = logTag;
        try {
            AppUtils.closeMenu(this);
            AdsManager.incrementAdCounter();
            boolean isArticle = type.equals("ARTICLE");
            if (isArticle) {
                // The assignment sits inside the condition, so selectedArticle is set before the
                // intent starts.
                if (articleList != null && articleList.size() > 0 && articleList.get(position) != null
                        && (selectedArticle = (Article) articleList.get(position)) != null) {
                    AppUtils.closeMenu(this);
                    Intent intent = new Intent(this, DetailArticleActivity.class);
                    startActivity(intent);

                    if (articleList.get(position) != null) {
                        Article article = (Article) articleList.get(position);
                        AppUtils.logEvent(analytics, tag, "DASHBOARD", "Article ID: " + article.id);
                    }
                }
            } else {
                FirebaseAnalytics fa;
                String evtAction;
                if (type.equals("IMAGE_SET1")) {
                    // markFavourites returns the same objects, so the row items also get their
                    // favourite flags.
                    ArrayList favourites = markFavourites(topRowItems);
                    selectedQuotes = new ArrayList<>();
                    selectedQuotes.addAll(favourites);
                    Intent intent = new Intent(this, DetailQuoteImageActivity.class);
                    intent.putExtra("STORY_POS", position);
                    startActivity(intent);
                    fa = analytics;
                    evtAction = "ITEM_PIC1_TAP";
                    AppUtils.logEvent(fa, tag, "DASHBOARD", evtAction);
                } else if (type.equals("IMAGE_SET2")) {
                    ArrayList favourites = markFavourites(bottomRowItems);
                    selectedQuotes = new ArrayList<>();
                    selectedQuotes.addAll(favourites);
                    Intent intent = new Intent(this, DetailQuoteImageActivity.class);
                    intent.putExtra("STORY_POS", position);
                    startActivity(intent);
                    fa = analytics;
                    evtAction = "ITEM_PIC2_TAP";
                    AppUtils.logEvent(fa, tag, "DASHBOARD", evtAction);
                }
            }
        } catch (Exception e) {
            AppUtils.showSnackbar(rootLayout, adContainer, getResources().getString(R.string.text_error_message), Snackbar.LENGTH_SHORT);
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.logError(e);
        }
    }

    /**
     * Sets defaults before onCreate runs. Handler() binds to the looper of the constructing
     * thread, and logTag becomes the runtime class's simple name.
     */
    public MainActivity() {
        new AtomicBoolean(false);
        rootLayout = null;
        prefs = null;
        exitDialog = null;
        updateDialog = null;
        bannerImage = null;
        notificationIcon = null;
        nextIntent = null;
        todayCard = null;
        notSquareCard = null;
        todayQuoteText = null;
        todayQuoteBg = null;
        todayImageBg = null;
        todayQuote = new Quote();
        sourceType = "";
        firstSetInfo = "";
        secondSetInfo = "";
        maxRetries = 5;
        notificationCount = 0;
        lastNotificationId = 0;
        notificationsOn = true;
        isFirstLaunch = true;
        hasPendingIntent = false;
        canHandleIntent = true;
        hasLoadedAds = false;
        hasShownDialog = false;
        hasFetchedArticles = false;
        hasResumed = false;
        lastCategoryName = "";
        packageName = null;
        shortPackageName = "";
        rowLimit = 0L;
        logTag = getClass().getSimpleName();
        uiHandler = new Handler();
        pollIntervalMs = 9000;
        refreshTask = new DelayedTask(this, 2);
        pendingMessage = "";
        pendingStatus = "";
        hasPermission = true;
        permissionAsked = false;
        pendingDialog = null;
        infoDialogTapAllowed = false;
        progressDialog = null;
    }

    /**
     * Animates the tapped view when one is given, then opens the article list and calls
     * AdsManager.incrementAdCounter.
     */
    public void dashboardShowAllArticlesTap(View view) {
        if (view != null) AppUtils.animateView(this, view);
        AppUtils.recordNavigation(this);
        Intent intent = new Intent(this, ArticlesListActivity.class);
        startActivity(intent);
        AppUtils.logEvent(analytics, logTag, "DASHBOARD", "VIEW_ALL_ARTICLES");
        AdsManager.incrementAdCounter();
    }

    /**
     * Same pattern as the articles tap, opening the category list instead.
     */
    public void dashboardShowAllCategoryTap(View view) {
        if (view != null) AppUtils.animateView(this, view);
        openCategories();
        AppUtils.logEvent(analytics, logTag, "CATEGORY_NAME", "VIEW_ALL_QUOTE_TYPES");
        AdsManager.incrementAdCounter();
    }

    /**
     * handleBackPress has its own catch; this outer one finishes the activity as a last resort.
     */
    @Override
    public final void onBackPressed() {
        try {
            handleBackPress();
        } catch (Exception e) {
            AppUtils.logError(e);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    /**
     * setIntent makes getIntent return the new intent, which handleIntentExtras and
     * hasNotificationIntent read; without it they would keep seeing the launch intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentExtras();
    }

    /**
     * Pausing the banner and removing refreshTask undo the work onResume starts.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        if (refreshTask != null) {
            uiHandler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Request 222 reacts only to a grant. Request 111 shows the settings dialog on denial,
     * including the empty result of a cancelled request, and logs SHOW_LAYOUT after either
     * outcome. Other codes are ignored, and a result of 0 is PERMISSION_GRANTED.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String tag = logTag;
        if (requestCode != 111) {
            if (requestCode == 222) {
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    hasPermission = true;
                    updateNotificationIcon(true);
                    AppUtils.logEvent(analytics, tag, "DASHBOARD", "PERM_GRANTED");
                }
                return;
            }
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == 0) {
            hasPermission = true;
            updateNotificationIcon(true);
            AppUtils.logEvent(analytics, tag, "NOT_SQUARE_LAYOUT", "PERM_GRANTED");
        } else {
            showSettingsDialog();
        }
        AppUtils.logEvent(analytics, tag, "NOT_SQUARE_LAYOUT", "SHOW_LAYOUT");
    }
}
