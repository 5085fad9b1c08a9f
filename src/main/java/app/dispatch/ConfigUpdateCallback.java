/*
 * Copies the fetched remote config values into static fields of MainActivity, BackgroundManager
 * and AdsManager, into fields of the given activity and into its prefs, then starts the dashboard
 * loads that read those values. All reads share one try block, so an exception part-way, such as
 * malformed promo JSON, leaves the later keys of that block unapplied. The dashboard loads still
 * run afterwards in either case. The version check runs last in its own try, so a failed package
 * lookup cannot stop the loads.
 */
package app.dispatch;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.BackgroundManager;
import tasks.CompleteListener;
import tasks.TaskHandle;

/**
 * The remote config step (code 2): once fetched and activated, its values go into the app and the
 * dashboard parts that need them load.
 */
public final class ConfigUpdateCallback implements CompleteListener {
    public final MainActivity activity;
    public final int code;
    public final FirebaseRemoteConfig config;

    public ConfigUpdateCallback(MainActivity activity, int code, FirebaseRemoteConfig config) {
        this.activity = activity;
        this.code = code;
        this.config = config;
    }

    /** A failed fetch keeps the values activated before. */
    @Override
    public void onComplete(TaskHandle task) {
        MainActivity a = activity;
        FirebaseRemoteConfig c = config;
        try {
            // Comma-separated, so a value of "a,b" gives two header texts, "a" and "b".
            MainActivity.headerTexts = c.getString("header_texts").split(",");
            MainActivity.moreAppsTitle = c.getString("more_apps_title");
            MainActivity.exitBannerTitle = c.getString("exit_banner_title");
            MainActivity.showMoreAppsBanner = c.getBoolean("show_more_apps_banner");
            a.exitDirectly = c.getBoolean("exit_directly");
            a.rowLimit = c.getLong("row_limit");
            BackgroundManager.articleIdRange = c.getString("article_id_range");
            // The cast keeps only the low 32 bits of the long; in-range values such as 50 pass
            // through unchanged.
            BackgroundManager.articleFetchLimit = (int) c.getLong("article_fetch_limit");
            BackgroundManager.maxContentRating = (int) c.getLong("max_content_rating");
            BackgroundManager.unsplashEnabled = c.getBoolean("unsplash_enabled");
            BackgroundManager.pixabayEnabled = c.getBoolean("pixabay_enabled");
            // An empty value leaves both the default and the current category as they were;
            // otherwise both get the same string.
            if (!c.getString("picture_categories").isEmpty()) {
                BackgroundManager.defaultCategory = BackgroundManager.currentCategory = c.getString("picture_categories");
            }
            AdsManager.exitBannerJson = c.getString("exit_banner");
            AdsManager.exitBannerEnabled = c.getBoolean("exit_banner_enabled");
            // An empty value is parsed as "[]", giving an empty array; invalid JSON throws and
            // skips every key after this one.
            AdsManager.promoArray = new JSONArray(c.getString("promo_apps").isEmpty() ? "[]" : c.getString("promo_apps"));
            a.adsEnabled = c.getBoolean("ads_enabled");
            a.prefs.putBoolean("KEY_AD_ENABLED", a.adsEnabled);
            a.prefs.putString("KEY_TODAY_QUOTE_BG_ID", c.getString("today_quote_bg_ids"));
            a.prefs.putString("KEY_TODAY_IMAGE_QUOTE_BG_ID", c.getString("today_image_quote_bg_ids"));
            // hasTrendingApps is recomputed only when the value is non-empty; otherwise it keeps
            // its previous value.
            if (!c.getString("trending_apps").isEmpty()) {
                a.parseTrendingApps(c.getString("trending_apps"));
                a.hasTrendingApps = MainActivity.trendingApps.size() > 0;
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
        // These run after the try even if it threw, so they see whatever values were applied
        // before the exception.
        a.loadDashboardImages();
        a.fetchArticlesOnline();
        a.loadTodayImageQuote();
        a.loadMoreAppBanner();
        MainActivity.preloadExitBanner(a);
        try {
            // The dialog shows only when the remote code is strictly greater: 12 against an
            // installed 11 shows it, while 11 against 11 does not.
            if (c.getLong("latest_version_code") > a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionCode) {
                a.showUpdateDialog();
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }
}
