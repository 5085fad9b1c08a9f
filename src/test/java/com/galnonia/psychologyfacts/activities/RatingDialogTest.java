/*
 * Robolectric tests for the rating dialog that MainActivity.onBackPressed shows when the static
 * shouldShowRating is set. launch() waits until the dashboard has loaded, and open() takes the
 * dialog from ShadowDialog.getLatestDialog. Delayed closes and toast cancels are reached by
 * advancing the main looper's clock with idleFor(). A later back press checks that the rating is
 * not offered again in the same run.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnonia.psychologyfacts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config.AdsManager;
import app.config.AppUtils;
import app.config.PrefsManager;
import app.rating.StarRatingBar;

/** The rating dialog MainActivity offers on back: high and low ratings, feedback, later. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private PrefsManager prefs;

    @Before
    public void fresh() {
        prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.preferences.edit().clear().commit();
        // Reset because the later tests set it to true to reach the exit-prompt path.
        MainActivity.isAdsRemoved = false;
    }

    /** MainActivity once its dashboard has loaded. */
    static MainActivity launch() throws InterruptedException {
        // Launches with KEY_SPLASH_SCREEN_LOADED set to true.
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_SPLASH_SCREEN_LOADED", true));
    }

    /** MainActivity started by intent, once its dashboard has loaded. */
    static MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The dialog is only opened once the pager adapter exists, both row lists have items and
        // articleList is non-empty.
        WorkerResults.await(() -> a.pagerAdapter != null && a.bottomRowItems != null && a.bottomRowItems.size() > 0
                && a.topRowItems != null && a.topRowItems.size() > 0 && MainActivity.articleList.size() > 0);
        return a;
    }

    static void idleFor(long ms) {
        // Moves the main looper's clock forward, running tasks posted with delays that fall inside
        // the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Dialog open(MainActivity a) {
        // Set before every back press, so the dialog appears instead of an exit path.
        MainActivity.shouldShowRating = true;
        a.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private static int image(Dialog d) {
        // Returns the resource id the rating image's drawable was created from, so each star count
        // can be matched to its picture.
        return shadowOf(((ImageView) d.findViewById(R.id.rating_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void highRatingOpensTheStorePageMarksRatedAndHidesTheCard() throws Exception {
        MainActivity a = launch();
        Dialog d = open(a);
        ((StarRatingBar) d.findViewById(R.id.rating_stars)).setRating(4);
        assertEquals(R.drawable.ic_rating_4, image(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rating_thanks_layout).getVisibility());
        assertEquals(a.getString(R.string.youre_awesome), ((TextView) d.findViewById(R.id.rating_title)).getText().toString());
        d.findViewById(R.id.rating_rate).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        // The rate button opens the market URI built from the app's own package name.
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
        assertTrue(prefs.getBoolean("KEY_APP_RATING"));
        assertEquals(View.GONE, MainActivity.bannerCard.getVisibility());
        // The dialog closes on a delay that falls within one second.
        idleFor(1000);
        assertFalse(d.isShowing());
    }

    @Test
    public void lowRatingAsksForFeedbackThenThanksAndCloses() throws Exception {
        MainActivity a = launch();
        Dialog d = open(a);
        ((StarRatingBar) d.findViewById(R.id.rating_stars)).setRating(2);
        assertEquals(R.drawable.ic_rating_2, image(d));
        assertEquals(View.GONE, d.findViewById(R.id.rating_thanks_layout).getVisibility());
        d.findViewById(R.id.rating_rate).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.rating_feedback_layout).getVisibility());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.rating_feedback_input)).setText("More sleep facts");
        d.findViewById(R.id.rating_send).performClick();
        // Captured before idling, because AppUtils.lastMessage is nulled once the toast is
        // cancelled.
        Toast thanks = AppUtils.lastMessage;
        assertEquals(a.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("KEY_APP_RATING"));
        // Within two seconds the toast is cancelled, lastMessage is cleared and the dialog is
        // closed.
        idleFor(2000);
        assertTrue(shadowOf(thanks).isCancelled());
        assertNull(AppUtils.lastMessage);
        assertFalse(d.isShowing());
        MainActivity.isAdsRemoved = true; // so that the next exit path is the press-again message
        a.onBackPressed(); // the rating comes once a run
        assertTrue(a.exitPromptShown);
    }

    @Test
    public void laterClosesTheDialogAndCountsTheTap() throws Exception {
        MainActivity a = launch();
        Dialog d = open(a);
        // sessionCount is static and may already have moved in earlier tests, so the test checks
        // the increase rather than a fixed value.
        int before = AdsManager.sessionCount;
        d.findViewById(R.id.rating_later).performClick();
        assertFalse(d.isShowing());
        assertEquals(before + 1, AdsManager.sessionCount);
        // Later does not mark the app as rated.
        assertFalse(prefs.getBoolean("KEY_APP_RATING"));
        MainActivity.isAdsRemoved = true;
        a.onBackPressed();
        assertTrue(a.exitPromptShown);
    }
}
