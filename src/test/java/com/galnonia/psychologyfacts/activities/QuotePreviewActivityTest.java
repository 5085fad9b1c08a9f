/*
 * Robolectric tests for QuotePreviewActivity, which displays the static MainActivity.cachedBitmap.
 * reset() plants a new bitmap and clears AppUtils.consentClient, BackgroundManager.syncRunning and
 * stored preferences, since these static or singleton values carry between tests. Saving and
 * sharing finish off the main thread and are awaited. The wallpaper test stops at the chosen menu
 * item. A non-null consentClient marks that a review was requested.
 */
package com.galnonia.psychologyfacts.activities;

import static com.galnonia.psychologyfacts.activities.WorkerResults.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupMenu;

import com.galnonia.psychologyfacts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import app.config.AppUtils;
import app.config.BackgroundManager;
import app.config.PrefsManager;

/** The preview of MainActivity.cachedBitmap: save, share, wallpaper and the review request. */
@RunWith(RobolectricTestRunner.class)
public class QuotePreviewActivityTest {
    /**
     * Kept so showsTheCachedImage can check identity, not just equal pixels.
     */
    Bitmap bitmap;

    @Before
    public void reset() {
        MainActivity.isAdsRemoved = false;
        bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        MainActivity.cachedBitmap = bitmap;
        // Nulled so the review test can tell whether its own launches set it.
        AppUtils.consentClient = null;
        BackgroundManager.syncRunning = false;
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    static QuotePreviewActivity open() {
        // Every test opens the preview with FROM set to TEXT_QUOTE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotePreviewActivity.class).putExtra("FROM", "TEXT_QUOTE");
        return Robolectric.buildActivity(QuotePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCachedImage() {
        QuotePreviewActivity activity = open();
        // assertSame requires the very instance set in reset() to reach the image view.
        assertSame(bitmap, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheImageUnderPicturesAndScansIt() throws Exception {
        QuotePreviewActivity activity = open();
        activity.saveLayout.performClick();
        // Waiting on both conditions guarantees the write has finished before the file's length is
        // read.
        await(() -> activity.savedFile != null && !activity.isSaving);
        // The expected folder is the public Pictures directory plus the image_sub_folder string.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.image_sub_folder));
        assertEquals(folder, activity.savedFile.getParentFile());
        assertTrue(activity.savedFile.length() > 0);
        // The saved path must be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.savedFile.getAbsolutePath()));
    }

    @Test
    public void shareSendsTheImage() throws Exception {
        QuotePreviewActivity activity = open();
        // The media store takes the image as a device's does, as insert 1 of this resolver.
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        // Bytes written to the stored URI land in jpeg, so the test can check that the image was
        // actually written.
        shadowOf(activity.getContentResolver()).registerOutputStream(stored, jpeg);
        activity.shareLayout.performClick();
        // peek leaves the intent queued; the next line consumes it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is a chooser wrapping the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(jpeg.size() > 0);
    }

    // WallpaperManager itself cannot run here: Robolectric 4.18's shadow of it needs an API 36
    // class, so the test stops where the chosen action is handed to PreviewActionTask.
    @Test
    public void wallpaperMenuStartsTheChosenAction() {
        QuotePreviewActivity activity = open();
        // Advances the main looper two seconds so delayed work posted during setup runs before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.wallpaperLayout.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(3, popup.getMenu().size());
        // The listener is invoked directly with the lock-screen item, as a menu tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.wallpaper_lock));
        assertTrue(activity.progressDialog.isShowing());
    }

    // Rule: the review is requested only after the seventh launch, with the rating flag, the sync
    // flag and a network.
    @Test
    public void reviewIsRequestedOnlyWhenTheRulesAllow() {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("KEY_APP_RATING", true);
        BackgroundManager.syncRunning = true;
        // The singleton is the one open() reads. A count of 6 must not request a review, even with
        // the rating flag and sync flag set.
        prefs.putInt("KEY_APP_LAUNCH_COUNT", 6);
        open();
        // consentClient is not reset between the two opens, so this null check must come before
        // the second launch.
        assertNull(AppUtils.consentClient);
        prefs.putInt("KEY_APP_LAUNCH_COUNT", 7);
        open();
        assertNotNull(AppUtils.consentClient);
    }

    // Rule: before a save there is no file to open in a viewer.
    @Test
    public void viewerNeedsASavedFile() {
        QuotePreviewActivity activity = open();
        // No save has happened, so savedFile is unset and tapping preview must start nothing.
        activity.previewLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
