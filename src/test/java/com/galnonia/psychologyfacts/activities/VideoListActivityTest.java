/*
 * Tests the video list, whose JSON is fetched on a worker and passed back through
 * WallpaperVideoListener onto the main looper. Before each test the static MainActivity.lastTitle
 * is emptied so that no kept copy takes the place of the fetch. The last test shows that this
 * field is what the next visit reads: editing it changes what a new activity shows, with no
 * download.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galnonia.psychologyfacts.R;
import app.ui.handlers.WallpaperVideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @Before
    public void noCache() {
        MainActivity.lastTitle = "";
    }

    /**
     * Builds the activity and waits until its adapter is set, which marks that the fetched list
     * has been handed back to the main thread.
     */
    private VideoListActivity fetched() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        WorkerResults.await(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void storedVideosAreListedAndATapOpensTheVideo() throws Exception {
        VideoListActivity activity = fetched();
        List<View> titles = ViewFinder.views(activity.recyclerView, R.id.video_title);
        assertEquals(2, titles.size());
        ((View) titles.get(0).getParent().getParent()).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://video.example/watch?v=1", open.getDataString());
    }

    @Test
    public void failedFetchClosesTheDialogAndSaysSo() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // Calls the listener directly with null bytes to act as a failed download, without waiting
        // for any real fetch.
        new WallpaperVideoListener(27, activity).onBytes(null);
        // The failure is handled through the main looper, so the toast and the closed dialog can
        // be checked only after idling it.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.video_load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void subscribeOpensTheChannel() throws Exception {
        VideoListActivity activity = fetched();
        // Uses the second row's subscribe button, which must open the channel link rather than a
        // video.
        ViewFinder.views(activity.recyclerView, R.id.video_subscribe).get(1).performClick();
        assertEquals("https://video.example/channel", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void fetchedJsonIsKeptSoTheNextVisitNeedsNoDownload() throws Exception {
        fetched();
        // Edits the kept JSON text in place. If the new activity then shows "Cached" in row two,
        // it read the static field instead of downloading again.
        MainActivity.lastTitle = MainActivity.lastTitle.replace("Why we dream", "Cached");
        VideoListActivity again = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals("Cached", ((android.widget.TextView) ViewFinder.views(again.recyclerView, R.id.video_title).get(1)).getText().toString());
    }
}
