/*
 * Robolectric tests for PictureQuotesListActivity, started by an intent with a category name and
 * an optional tag, whose list loads off the main thread and is awaited with WorkerResults.await.
 * The shown data is read back from the static MainActivity.selectedQuotes, which each load
 * replaces, so author() always reads the most recent list. reset() clears static fields and stored
 * preferences, because both outlive a single test. The favourites test goes from the list to
 * DetailQuoteImageActivity and back to a fresh list, so it depends on stars being stored between
 * activities.
 */
package com.galnonia.psychologyfacts.activities;

import static com.galnonia.psychologyfacts.activities.ViewFinder.row;
import static com.galnonia.psychologyfacts.activities.WorkerResults.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.QuoteImage;
import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import app.config.PrefsManager;

/** The picture list: sets and tag nodes from the database stand-in, chips, favourites, taps, retry. */
@RunWith(RobolectricTestRunner.class)
public class PictureQuotesListActivityTest {
    /**
     * Shared with reset(); the cache test reads stored keys through it.
     */
    PrefsManager prefs;

    @Before
    public void reset() {
        MainActivity.isAdsRemoved = false;
        MainActivity.lastSubtitle = "";
        // Each entry yields one chip, so the factsShows test counts three. The chip tests expect
        // index 1 and index 2 to load memory and dreams.
        MainActivity.headerTexts = new String[]{"quotes@quotes", "memory@memory", "dreams@dreams"};
        prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so a cache or favourites left by an earlier test is gone
        // before the activity is built.
        prefs.preferences.edit().clear().commit();
        // Called after the clear, so it only sees empty preferences.
        prefs.onAppResumed();
    }

    /**
     * setup() runs the lifecycle up to resume but does not wait for the load. This suits tests
     * that check state when no adapter arrives: offline, an unknown tag, or empty favourites.
     */
    static PictureQuotesListActivity open(String name, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureQuotesListActivity.class).putExtra("MAIN_CATEGORY_NAME", name);
        // A null tag leaves the extra out; the empty string passed for Favourites is still put.
        if (tag != null) intent.putExtra("SELECTED_TAG", tag);
        return Robolectric.buildActivity(PictureQuotesListActivity.class, intent).setup().get();
    }

    static PictureQuotesListActivity loaded(String name, String tag) throws InterruptedException {
        PictureQuotesListActivity activity = open(name, tag);
        // The adapter is only set once a load succeeds, so a non-null adapter marks a finished
        // list.
        await(() -> activity.adapter != null);
        return activity;
    }

    static String author(int position) {
        // Casts the entry to QuoteImage, so a position past the list's end throws. The tests
        // compare the lowercased getA value with the tag name to tell which set is shown.
        return ((QuoteImage) MainActivity.selectedQuotes.get(position)).getA();
    }

    @Test
    public void factsShowsTheDefaultSetWithAChipPerTag() throws Exception {
        PictureQuotesListActivity activity = loaded("Facts", null);
        // The default set holds four pictures, and its first entry belongs to the first header
        // tag, "quotes".
        assertEquals(4, activity.adapter.getItemCount());
        assertTrue(author(0).toLowerCase().startsWith("quotes"));
        assertEquals(View.VISIBLE, activity.chipGroup.getVisibility());
        assertEquals(3, activity.chipGroup.getChildCount());
        assertTrue(((Chip) activity.chipGroup.getChildAt(0)).isChecked());
    }

    @Test
    public void chipReloadsTheListForItsTag() throws Exception {
        PictureQuotesListActivity activity = loaded("Facts", null);
        ((Chip) activity.chipGroup.getChildAt(2)).setChecked(true);
        await(() -> author(0).toLowerCase().startsWith("dreams"));
        assertEquals(5, activity.adapter.getItemCount());
    }

    @Test
    public void picturesFavouritedInThePagerAreTheFavouritePictures() throws Exception {
        PictureQuotesListActivity facts = loaded("Facts", "memory@memory");
        // Positions 1 and 3 are captured before any tap, because later loads shuffle the list.
        String first = author(1), second = author(3);
        row(facts.recyclerView, 1).findViewById(R.id.picture_image).performClick();
        // The pager is built from the intent the row tap started, so it opens on position 1.
        DetailQuoteImageActivity pager = Robolectric.buildActivity(DetailQuoteImageActivity.class, shadowOf(facts).getNextStartedActivity()).setup().get();
        ImageView star = pager.findViewById(R.id.quote_image_favourite);
        star.performClick();
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Moving to page 3 and looking up the star again stars a second picture.
        pager.pager.setCurrentItem(3);
        pager.findViewById(R.id.quote_image_favourite).performClick();

        // The loop has no bound. It relies on the first starred picture being in the reloaded set;
        // otherwise author() throws past the end.
        loaded("Facts", "memory@memory"); // fresh, shuffled copies of the same pictures
        int at = 0;
        while (!author(at).equals(first)) at++;
        // Only STORY_POS is passed, so the pager reads the picture from the freshly loaded static
        // list.
        pager = Robolectric.buildActivity(DetailQuoteImageActivity.class, new Intent().putExtra("STORY_POS", at)).setup().get();
        // A lit star here shows that the favourite survived the reload.
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(((ImageView) pager.findViewById(R.id.quote_image_favourite)).getDrawable()).getCreatedFromResId());

        PictureQuotesListActivity favourites = loaded("Favourites", "");
        assertEquals(2, favourites.adapter.getItemCount());
        // Compared as sets because the favourites list is also shuffled.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(Arrays.asList(author(0), author(1))));
        // Row 0 is about to be unstarred, so the picture at position 1 is the one expected to
        // remain.
        String kept = author(1); // the list is shown shuffled
        row(favourites.recyclerView, 0).findViewById(R.id.picture_image).performClick();
        pager = Robolectric.buildActivity(DetailQuoteImageActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
        star = pager.findViewById(R.id.quote_image_favourite);
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        // After unstarring, a reload holds one picture, and it must be the kept one.
        assertEquals(1, loaded("Favourites", "").adapter.getItemCount());
        assertEquals(kept, author(0));
    }

    @Test
    public void tapOpensThePagerAtThatPosition() throws Exception {
        PictureQuotesListActivity activity = loaded("Facts", null);
        row(activity.recyclerView, 1).findViewById(R.id.picture_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailQuoteImageActivity.class.getName(), next.getComponent().getClassName());
        // STORY_POS carries the tapped row's index, here 1.
        assertEquals(1, next.getIntExtra("STORY_POS", -1));
    }

    @Test
    public void previewButtonOpensThePictureInThePreview() throws Exception {
        PictureQuotesListActivity activity = loaded("Facts", null);
        // Cleared so the await below only passes once the preview action stores a new bitmap, not
        // one left by an earlier test.
        MainActivity.cachedBitmap = null;
        row(activity.recyclerView, 0).findViewById(R.id.picture_preview_action).performClick();
        await(() -> MainActivity.cachedBitmap != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotePreviewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsRetryAndRetryReloads() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored before the retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // open(), not loaded(), because no adapter is ever set while offline.
        PictureQuotesListActivity activity = open("Facts", null);
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        // The network must be back before the retry tap, or the reload would fail again.
        shadowOf(manager).setActiveNetworkInfo(online);
        activity.findViewById(R.id.img_retry).performClick();
        await(() -> activity.adapter != null);
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
        assertEquals(4, activity.adapter.getItemCount());
    }

    // Rule: a tag query shows its node without replacing the cached default set.
    @Test
    public void tagQueryLeavesTheDefaultSetCache() throws Exception {
        PictureQuotesListActivity activity = loaded("Facts", null);
        // The default set is stored under this key once the first load finishes.
        String cached = prefs.getString("KEY_QUOTE_IMAGES_DATA", "");
        assertTrue(cached.toLowerCase().contains("quotes author"));
        ((Chip) activity.chipGroup.getChildAt(1)).setChecked(true);
        await(() -> author(0).toLowerCase().startsWith("memory"));
        assertEquals(cached, prefs.getString("KEY_QUOTE_IMAGES_DATA", ""));
        // reset() set lastSubtitle to an empty string. Equality shows that the default load stored
        // the same data there and the memory query did not overwrite it.
        assertEquals(cached, MainActivity.lastSubtitle);
    }

    // Rule: a tag the database does not hold reads as an empty node: the progress closes, no list is set up.
    @Test
    public void unknownTagClosesTheProgressWithoutAList() throws Exception {
        PictureQuotesListActivity activity = open("Facts", "none@none");
        // Waiting on the progress dialog, not the adapter, since an empty node never sets one.
        await(() -> !activity.progressDialog.isShowing());
        assertNull(activity.adapter);
        // The no-internet view stays hidden, which separates this case from a failed load.
        assertNotEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
    }

    // Rule: an empty favourites list shows the empty view.
    @Test
    public void noFavouritesShowsTheEmptyView() {
        // Preferences were cleared, so no favourites exist, and the empty view is visible straight
        // after setup without waiting.
        PictureQuotesListActivity activity = open("Favourites", "");
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }
}
