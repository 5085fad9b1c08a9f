/*
 * Drives the text list activity under Robolectric. Each test opens it for a category through open,
 * which waits for the worker's result. It then reads rows through ViewFinder.row and compares them
 * with MainActivity.quoteList, the static list the activity fills, matching by HTML-stripped
 * description via plain. The favourite tests show that a tap on a row changes stored state that a
 * later open of "Favourites" reads back. This works because MainActivity.quoteList is shared and
 * is replaced on every open.
 */
package com.galnonia.psychologyfacts.activities;

import static com.galnonia.psychologyfacts.activities.ViewFinder.row;
import static com.galnonia.psychologyfacts.activities.WorkerResults.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Quote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The text list: facts of a category from the bundled database, row actions, favourites, empty view. */
@RunWith(RobolectricTestRunner.class)
public class TextQuotesListActivityTest {
    @Before
    public void reset() {
        // The ads flag is static and outlives a test, so it is set back to false before each one,
        // whatever an earlier test left.
        MainActivity.isAdsRemoved = false;
    }

    /**
     * Opens the list with the category name and id as extras. It then waits until either the
     * adapter exists or the empty layout is visible, because both outcomes arrive from a worker
     * thread. The activity is returned in either case, so callers must check which one happened.
     */
    static TextQuotesListActivity open(String name, String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextQuotesListActivity.class)
                .putExtra("MAIN_CATEGORY_NAME", name).putExtra("MAIN_CATEGORY_ID", id);
        TextQuotesListActivity activity = Robolectric.buildActivity(TextQuotesListActivity.class, intent).setup().get();
        await(() -> activity.quotesAdapter != null || activity.findViewById(R.id.list_empty_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Gives the description at that position of the shared MainActivity.quoteList with its HTML
     * rendered to plain text. Rows, the clipboard and the share text are all expected to hold this
     * text. It only makes sense after open has filled the list.
     */
    static String plain(int position) {
        return android.text.Html.fromHtml(((Quote) MainActivity.quoteList.get(position)).getDescription()).toString();
    }

    @Test
    public void categoryShowsItsFactsUnderItsTitle() throws Exception {
        // The assertions fix category 100 at three facts and the toolbar title at the category
        // name plus " Facts".
        TextQuotesListActivity activity = open("Memory", "100");
        assertEquals(3, activity.quotesAdapter.getItemCount());
        assertEquals("Memory Facts", activity.toolbar.getTitle().toString());
        assertEquals(plain(0), ((TextView) row(activity.recyclerView, 0).findViewById(R.id.quote_text)).getText().toString());
    }

    @Test
    public void copyPutsTheFactOnTheClipboard() throws Exception {
        TextQuotesListActivity activity = open("Brainy Facts", "24");
        row(activity.recyclerView, 1).findViewById(R.id.copy_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(plain(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTheFactAsText() throws Exception {
        TextQuotesListActivity activity = open("Random Facts", "15");
        row(activity.recyclerView, 0).findViewById(R.id.share_action).performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT rather than being started directly.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(plain(0), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteShowsInTheFavouritesList() throws Exception {
        TextQuotesListActivity activity = open("Brainy Facts", "24");
        // The id is read before the tap because opening the Favourites list below replaces
        // MainActivity.quoteList.
        int id = ((Quote) MainActivity.quoteList.get(0)).getId();
        row(activity.recyclerView, 0).findViewById(R.id.favourite_action).performClick();
        // Opening with the name Favourites and an empty id must leave quoteList holding only the
        // one fact starred above.
        open("Favourites", "");
        assertEquals(1, MainActivity.quoteList.size());
        assertEquals(id, ((Quote) MainActivity.quoteList.get(0)).getId());
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() throws Exception {
        // Category 99 has no facts, so the empty layout must show, with the category-empty message
        // in its text view.
        TextQuotesListActivity activity = open("Dreams", "99");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_empty_layout).getVisibility());
        assertEquals(activity.getString(R.string.category_empty_msg), ((TextView) activity.findViewById(R.id.empty_text_view)).getText().toString());
    }

    // Rule: a second tap takes the fact out of the favourites again.
    @Test
    public void favouriteTogglesBack() throws Exception {
        TextQuotesListActivity activity = open("Brainy Facts", "24");
        View star = row(activity.recyclerView, 0).findViewById(R.id.favourite_action);
        star.performClick();
        star.performClick();
        // After two taps the loader's favourites are empty and the in-memory Quote is back to
        // favourite "0". So each tap updates both the stored favourites and the Quote object.
        assertEquals(new ArrayList<>(), activity.quoteLoader.favouriteQuotes());
        assertEquals("0", ((Quote) MainActivity.quoteList.get(0)).getFavourite());
    }

    // Rule: the favourites list keeps the layout's own empty text.
    @Test
    public void noFavouritesKeepsTheFavouritesText() throws Exception {
        TextQuotesListActivity activity = open("Favourites", "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_empty_layout).getVisibility());
        assertEquals(activity.getString(R.string.favourites_empty_msg), ((TextView) activity.findViewById(R.id.empty_text_view)).getText().toString());
    }
}
