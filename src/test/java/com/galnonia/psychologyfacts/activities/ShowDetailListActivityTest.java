/*
 * Robolectric tests for ShowDetailListActivity, opened with a category name and id. open() waits
 * until the static MainActivity.factList holds facts or the empty view is visible. Rows are found
 * by view id with ViewFinder.views over the recycler, and an index picks the nth match. Assertions
 * read facts back from MainActivity.factList. The bookmark test opens the list twice and needs
 * bookmarks to be stored in between.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.Fact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowDetailListActivityTest {
    private static ShowDetailListActivity open(String name, String id) throws Exception {
        Intent intent = new Intent().putExtra("MAIN_CATEGORY_NAME", name).putExtra("MAIN_CATEGORY_ID", id);
        ShowDetailListActivity activity = Robolectric.buildActivity(ShowDetailListActivity.class, intent).setup().get();
        // && binds tighter than ||, so the wait ends on a non-null, non-empty list or on a visible
        // empty view.
        WorkerResults.await(() -> MainActivity.factList != null && !MainActivity.factList.isEmpty()
                || activity.findViewById(R.id.empty_list_layout_id).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(ShowDetailListActivity activity, int id, int index) {
        // ViewFinder.views collects the recycler's descendants with the given id, and index picks
        // one, so index 0 is the first row's view.
        return ViewFinder.views(activity.findViewById(R.id.recycler_detail_list_view), id).get(index);
    }

    @Test
    public void categoryFactsAreListedWithCopyAndShare() throws Exception {
        ShowDetailListActivity activity = open("Memory", "100");
        // Category 100 holds three facts.
        assertEquals(3, MainActivity.factList.size());
        row(activity, R.id.copy_layout, 0).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String plain = "People remember unfinished tasks better than finished ones.";
        // Copy puts the first fact's text on the clipboard as written.
        assertEquals(plain, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(activity, R.id.share_layout, 0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser that wraps an ACTION_SEND intent carrying the same text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(plain, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aBookmarkIsStoredAndListedWithTheBookmarks() throws Exception {
        // Bookmarks the second row, then reopens the list under FAVOURITE_FACTS with an empty id.
        row(open("Memory", "100"), R.id.bookmark_layout, 1).performClick();
        open("FAVOURITE_FACTS", "");
        assertEquals(1, MainActivity.factList.size());
        // Only the bookmarked fact is listed, and its id is 2.
        assertEquals(2, ((Fact) MainActivity.factList.get(0)).getId());
    }

    @Test
    public void readStateToggles() throws Exception {
        ShowDetailListActivity activity = open("Brain", "24");
        row(activity, R.id.detail_row_read, 0).performClick();
        // After the tap the first fact's read value is "1". The row is looked up again, and its
        // label now reads marked_read.
        assertEquals("1", ((Fact) MainActivity.factList.get(0)).getRead());
        assertEquals(activity.getString(R.string.marked_read), ((android.widget.TextView) row(activity, R.id.detail_row_read, 0)).getText().toString());
    }

    @Test
    public void aRowTapOpensTheFactInFull() throws Exception {
        ShowDetailListActivity activity = open("Memory", "100");
        ((View) row(activity, R.id.detail_row_description, 2).getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("STORY_POS", -1));
        assertEquals("3", detail.getStringExtra("STORY_ID"));
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyView() throws Exception {
        // Category 999 has no facts, so open() returns on the empty view.
        ShowDetailListActivity activity = open("None", "999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_layout_id).getVisibility());
    }
}
