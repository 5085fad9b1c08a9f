/*
 * Launches MainActivity on its bundled data and checks the dashboard. The feature tests cover the
 * header icons, picture rows, today's fact and quote pager, articles, the options menu, back and
 * exit, the update dialog, the notification card, and the alarms written on first run. The rule
 * tests that follow cover alarm times, handled notification ids, exit order and when rating is
 * offered. fresh() clears the preferences and resets the static MainActivity, AdsManager and
 * billing state before each test, because those values outlive each activity. Tests wait with
 * idleFor before checking work that is posted or delayed.
 */
package com.galnonia.psychologyfacts.activities;

import static com.galnonia.psychologyfacts.activities.DetailAndListScreensTest.holder;
import static com.galnonia.psychologyfacts.activities.RatingDialogTest.idleFor;
import static com.galnonia.psychologyfacts.activities.RatingDialogTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Article;
import com.galnonia.psychologyfacts.models.IdRange;
import com.galnonia.psychologyfacts.models.LocalAlarm;
import com.galnonia.psychologyfacts.models.QuoteImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingConnection;
import app.config.AdsManager;
import app.config.BackgroundManager;
import app.config.PrefsManager;

/** The dashboard on the stand-ins' data: rows, articles, today's fact, intents, back, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used here for preferences, package info and the alarm service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PrefsManager prefs;

    @Before
    public void fresh() {
        prefs = PrefsManager.getInstance(app);
        prefs.preferences.edit().clear().commit();
        MainActivity.articleList = new ArrayList<>();
        MainActivity.headerTexts = null;
        MainActivity.isAdsRemoved = false;
        AdsManager.exitAdLoaded = false;
        // No injected purchase, so remove-ads always finds none unless a test sets one.
        BillingConnection.setTestPurchase(null);
    }

    /**
     * Takes the next started intent and checks its target class. Each call consumes one intent, so
     * successive calls see successive starts.
     */
    private static Intent next(MainActivity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void headerIconsOpenTheirScreens() throws Exception {
        MainActivity a = launch();
        List<View> icons = ViewFinder.views(a.findViewById(R.id.header_view), R.id.header_name);
        // Four header icons, in layout order: categories of type 11, text facts for category
        // "100", random pictures, then the article list.
        assertEquals(4, icons.size());
        icons.get(0).performClick();
        assertEquals(11, next(a, CategoryListActivity.class).getIntExtra("MAIN_TYPE_ID", 0));
        icons.get(1).performClick();
        assertEquals("100", next(a, TextQuotesListActivity.class).getStringExtra("MAIN_CATEGORY_ID"));
        icons.get(2).performClick();
        assertEquals("Random", next(a, PictureQuotesListActivity.class).getStringExtra("MAIN_CATEGORY_NAME"));
        icons.get(3).performClick();
        next(a, ArticlesListActivity.class);
    }

    @Test
    public void pictureRowsComeFromTheConfiguredSetsAndOpenThePager() throws Exception {
        MainActivity a = launch();
        // The right-hand set title, "Facts on Memory", comes from the configured picture sets.
        assertEquals("Facts on Memory", ((TextView) a.findViewById(R.id.textSetActionRight)).getText().toString());
        assertEquals(3, a.topRowItems.size());
        View picture = ViewFinder.views(a.findViewById(R.id.top_view), R.id.row_picture).get(1);
        picture.performClick();
        // The second picture opens the pager at position 1, with all three row quotes handed over
        // as selectedQuotes.
        assertEquals(1, next(a, DetailQuoteImageActivity.class).getIntExtra("STORY_POS", -1));
        assertEquals(3, MainActivity.selectedQuotes.size());
        // Quotes handed to the pager carry the favourite value "0".
        assertEquals("0", ((QuoteImage) MainActivity.selectedQuotes.get(0)).getFavourite());
        a.findViewById(R.id.textSetNameLeftBottom).performClick();
        // The bottom set's label opens the picture list with the tag "Dreams@dreams".
        assertEquals("Dreams@dreams", next(a, PictureQuotesListActivity.class).getStringExtra("SELECTED_TAG"));
        // Key order, start and first limit: range 2-5 with row_limit 3 starts at 2.
        IdRange range = new IdRange();
        range.minId = 2;
        range.maxId = 5;
        // With minId 2 and maxId 5, the first loaded item is the quote whose author is "Memory
        // author 2".
        a.loadFirstRow("memory", range);
        idleFor(0);
        assertEquals("Memory author 2", ((QuoteImage) a.topRowItems.get(0)).getA());
        // No setInfo/quotes: its value is null, so no row loader runs and the row keeps its items.
        prefs.putString("KEY_PICTURE_GENERAL_QUOTE_SET", "quotes");
        // A copy is taken, so any change made to the live list by the reload shows up in the
        // comparison.
        List<Object> shown = new ArrayList<>(a.bottomRowItems);
        a.loadDashboardImages();
        idleFor(0);
        assertEquals(shown, a.bottomRowItems);
    }

    @Test
    public void todaysFactAndTheQuotePagerTurningOnItsTimer() throws Exception {
        // Stored by an earlier run's config: this run's config and facts load on two workers.
        prefs.putString("KEY_TODAY_QUOTE_BG_ID", "1,2");
        MainActivity a = launch();
        // The today card is shown, with both background images loaded.
        assertEquals(View.VISIBLE, a.todayCard.getVisibility());
        assertNotNull(a.todayQuoteBg.getDrawable());
        assertNotNull(a.todayImageBg.getDrawable());
        // The quote pager and its indicator both have four entries: one dot per page.
        assertEquals(4, a.pagerAdapter.getCount());
        assertEquals(4, a.indicatorLayout.getChildCount());
        // After nine seconds the pager's timer has moved it from page 0 to page 1.
        idleFor(9000);
        assertEquals(1, a.quotePager.getCurrentItem());
        // Two hundred 'x' characters; showTodayQuote must cut the displayed text to 163
        // characters.
        a.todayQuote.description = new String(new char[200]).replace('\0', 'x');
        a.showTodayQuote();
        assertEquals(163, a.todayQuoteText.getText().length());
    }

    /**
     * Sets the id range, empties the static list and fetches again. The idle lets the query result
     * arrive before the caller's asserts.
     */
    private static void fetchArticles(MainActivity a, String idRange) {
        BackgroundManager.articleIdRange = idRange;
        MainActivity.articleList = new ArrayList<>();
        a.fetchArticlesOnline();
        idleFor(0);
    }

    @Test
    public void articlesAreShownAndOpen() throws Exception {
        MainActivity a = launch();
        // Articles arrive after launch, so one second of idle lets the container become visible.
        idleFor(1000);
        assertEquals(View.VISIBLE, a.articleContainer.getVisibility());
        ((View) ViewFinder.views(a.findViewById(R.id.article_view), R.id.article_title).get(0).getParent()).performClick();
        next(a, DetailArticleActivity.class);
        assertSame(MainActivity.articleList.get(0), MainActivity.selectedArticle);
        ((ViewGroup) a.findViewById(R.id.articleRowLayout)).getChildAt(1).performClick();
        next(a, ArticlesListActivity.class);
        // The id draw filters with IN; without a range the typed articles come sorted and limited.
        fetchArticles(a, "3@4");
        // With range "3@4", only one article comes back: "Habits fact".
        assertEquals("Habits fact", ((Article) MainActivity.articleList.get(0)).title);
        assertEquals(1, MainActivity.articleList.size());
        fetchArticles(a, "");
        // Without a range, four articles come back. lastQueryResult keeps the query's order, so
        // its first document id is "1".
        assertEquals(4, MainActivity.articleList.size());
        assertEquals("1", MainActivity.lastQueryResult.getDocuments().get(0).getId()); // list is shown shuffled
    }

    @Test
    public void optionsMenuOpensEachScreenAndRemoveAdsReportsNoPurchase() throws Exception {
        MainActivity a = launch();
        assertTrue(a.getActionBar().isShowing());
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        // The inflated menu has eight items.
        assertEquals(8, menu.size());
        a.onOptionsItemSelected(menu.findItem(R.id.action_bar_item_brainy_facts));
        // The brainy and random items both open TextQuotesListActivity, with category ids "24" and
        // "15".
        assertEquals("24", next(a, TextQuotesListActivity.class).getStringExtra("MAIN_CATEGORY_ID"));
        a.onOptionsItemSelected(menu.findItem(R.id.action_bar_item_random_facts));
        assertEquals("15", next(a, TextQuotesListActivity.class).getStringExtra("MAIN_CATEGORY_ID"));
        a.onOptionsItemSelected(menu.findItem(R.id.action_favourite));
        // Text favourites reuse the text list under the name "Favourites". Picture favourites use
        // an empty tag.
        assertEquals("Favourites", next(a, TextQuotesListActivity.class).getStringExtra("MAIN_CATEGORY_NAME"));
        a.onOptionsItemSelected(menu.findItem(R.id.action_picture_favourite));
        assertEquals("", next(a, PictureQuotesListActivity.class).getStringExtra("SELECTED_TAG"));
        a.onOptionsItemSelected(menu.findItem(R.id.action_bar_item_about));
        next(a, AboutActivity.class);
        a.onOptionsItemSelected(menu.findItem(R.id.action_bar_item_settings));
        next(a, SettingsActivity.class);
        a.onOptionsItemSelected(menu.findItem(R.id.action_bar_item_send_feedback));
        // Feedback starts an ACTION_SENDTO intent rather than a named screen.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
        a.onOptionsItemSelected(menu.findItem(R.id.action_bar_item_remove_ads));
        // The remove-ads result is posted, so idling lets the unavailable message reach the
        // window.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(holder(a.getWindow().getDecorView(), a.getString(R.string.remove_ads_unavailable)));
        assertFalse(MainActivity.isAdsRemoved);
    }

    @Test
    public void backShowsTheExitPromptThenLeavesWithinThreeSeconds() throws Exception {
        MainActivity a = launch();
        MainActivity.isAdsRemoved = true; // no exit ad, exit banner or trending apps
        a.onBackPressed();
        // The first back only shows the exit message; a second back soon after finishes the
        // activity.
        assertNotNull(holder(a.getWindow().getDecorView(), a.getString(R.string.text_exit_message)));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateDialogWhenConfigNamesANewerVersion() throws Exception {
        // A versionCode of 0 makes the installed version older than the one the config names, so
        // launch shows the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity a = launch();
        assertTrue(a.updateDialog.isShowing());
        // "No" just dismisses the update dialog.
        a.updateDialog.findViewById(R.id.mbUpdateNo).performClick();
        assertFalse(a.updateDialog.isShowing());
    }

    @Test
    public void notificationCardAsksThenOffersTheSettings() throws Exception {
        MainActivity a = launch();
        // The notification card appears only after a delay.
        idleFor(2000);
        assertEquals(View.VISIBLE, a.notSquareCard.getVisibility());
        a.findViewById(R.id.mbNotificationAllow).performClick();
        // "Allow" requests the permission with code 111 and hides the card.
        assertEquals(111, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a).getNextStartedActivity(); // the permission request itself
        assertEquals(View.GONE, a.notSquareCard.getVisibility());
        // A denial (-1) brings up a dialog whose positive button opens this app's details
        // settings.
        a.onRequestPermissionsResult(111, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void aNotificationOpensItsArticleOnce() throws Exception {
        Intent tap = new Intent(app, MainActivity.class).putExtra("ARTICLE_ID", "2").putExtra("NOT_ID", 42);
        MainActivity a = launch(tap);
        // Article id "2" from the tap opens the detail screen after a delay, with selectedArticle
        // id 2.
        idleFor(2500);
        next(a, DetailArticleActivity.class);
        assertEquals(2, MainActivity.selectedArticle.id);
        // The same NOT_ID 42 delivered again opens nothing: each notification id is handled only
        // once.
        a.onNewIntent(tap);
        idleFor(3000);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onNewIntent(new Intent().putExtra("ARTICLE_ID", "99").putExtra("NOT_ID", 43));
        idleFor(100); // no article 99: the lookup finds no document and says so
        assertNotNull(holder(a.getWindow().getDecorView(), a.getString(R.string.text_error_message)));
    }

    @Test
    public void firstRunWritesTheDefaultAlarmsAndSchedulesTheEnabledOnes() throws Exception {
        // The first alarm time is 07:30, and frequency 4 is set in the default preferences read at
        // launch.
        prefs.putString("KEY_NOTIFICATION_DATE_TIME", "07:30");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("notification_frequency", 4).commit();
        launch();
        ArrayList<LocalAlarm> alarms = prefs.getAlarms();
        assertEquals(4, alarms.size());
        // The last of the four alarms is at 19:30.
        assertEquals("19:30", alarms.get(3).getAlarmTime());
        // All four alarms are on, so all four are scheduled with AlarmManager.
        assertEquals(4, shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    // Rules

    private String secondAlarm(MainActivity a, String first) {
        // Empties the stored alarms so setupDefaultAlarms writes a fresh set from first. Returns
        // the time of the alarm at index 3.
        prefs.putString(PrefsManager.KEY_ALARMS, "[]");
        prefs.putString("KEY_NOTIFICATION_DATE_TIME", first);
        a.setupDefaultAlarms();
        return prefs.getAlarms().get(3).getAlarmTime();
    }

    @Test
    public void secondAlarmAndFrequencyRules() throws Exception {
        MainActivity a = launch();
        // Worked pairs of first time and index-3 time: 07:30 gives 19:30, 12:15 gives 20:15, 22:00
        // gives 08:00, and 00:45 gives 08:45.
        assertEquals("19:30", secondAlarm(a, "07:30"));
        assertEquals("20:15", secondAlarm(a, "12:15"));
        assertEquals("08:00", secondAlarm(a, "22:00"));
        assertEquals("08:45", secondAlarm(a, "00:45"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("notification_frequency", 6).commit();
        secondAlarm(a, "08:00");
        // Frequency 6 yields six alarms.
        assertEquals(6, prefs.getAlarms().size());
        // With notifications off, the alarms are still written, but every one is switched off.
        a.notificationsOn = false;
        secondAlarm(a, "08:00");
        for (LocalAlarm alarm : prefs.getAlarms()) assertFalse(alarm.isAlarmOn());
    }

    @Test
    public void notificationIdRules() throws Exception {
        MainActivity a = launch();
        // Ids already received are stored joined by '@'. NOT_ID 40 is among them, so that intent
        // does not count; 41 does.
        prefs.putString("KEY_NOTIFICATION_RECEIVED_IDS", "12@40");
        a.setIntent(new Intent().putExtra("IMAGE_PATH", "p").putExtra("NOT_ID", 40));
        assertFalse(a.hasNotificationIntent());
        a.setIntent(new Intent().putExtra("IMAGE_PATH", "p").putExtra("NOT_ID", 41));
        assertTrue(a.hasNotificationIntent());
        a.setIntent(new Intent());
        a.hasNotificationIntent();
        // An intent without notification extras clears the stored ids to "". The default "x" tells
        // a missing key apart from an empty value.
        assertEquals("", prefs.getString("KEY_NOTIFICATION_RECEIVED_IDS", "x"));
    }

    @Test
    public void exitFlowOrderRatingThenBannerThenTrendingThenPrompt() throws Exception {
        // Promotions off: no banners, so no exit ad.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.app_promotion_key), false).commit();
        MainActivity a = launch();
        // With shouldShowRating set, the first back shows the rating dialog, which has no exit
        // "Yes" button.
        MainActivity.shouldShowRating = true;
        a.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing() && rating.findViewById(R.id.mbExitAppYes) == null);
        a.onBackPressed();
        // The next back shows the activity's exitDialog; its "No" closes it.
        assertSame(a.exitDialog, ShadowDialog.getLatestDialog());
        a.exitDialog.findViewById(R.id.mbExitAppNo).performClick();
        AdsManager.exitBannerEnabled = false;
        // With the exit banner off, back shows a dialog with the trending view.
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.trending_view) != null);
        shadowOf(Looper.getMainLooper()).idle();
        a.hasTrendingApps = false;
        // With no trending apps, back shows the plain prompt. Once three seconds pass, a second
        // back no longer finishes the activity.
        a.onBackPressed();
        idleFor(3000);
        a.onBackPressed();
        assertFalse(a.isFinishing());
    }

    @Test
    public void ratingIsOfferedOnLaunchCountsThreeSixNine() {
        // The rating flag must be true for launch counts 3, 6 and 9, and false for 1 and 4.
        for (int count : new int[]{1, 3, 4, 6, 9}) {
            prefs.putInt("KEY_APP_LAUNCH_COUNT", count);
            Robolectric.buildActivity(MainActivity.class).create();
            assertEquals(count % 3 == 0 && count > 1, MainActivity.shouldShowRating);
        }
    }
}
