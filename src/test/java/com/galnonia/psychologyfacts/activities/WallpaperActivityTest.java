/*
 * Tests the background picker. A local cell or an online photo each finishes the activity with
 * RESULT_OK and a WALLPAPER_POSITION extra. Which online buttons appear is read from the static
 * BackgroundManager flags when the activity is built, so tests set the flags before opening it.
 * The flags are cleared before each test. One test starts MainActivity and uses WorkerResults to
 * show that its remote config fetch sets both flags.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.psychologyfacts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.config.BackgroundManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    @Before
    public void flagsOff() {
        BackgroundManager.unsplashEnabled = false;
        BackgroundManager.pixabayEnabled = false;
    }

    private static WallpaperActivity open() {
        return Robolectric.buildActivity(WallpaperActivity.class).setup().get();
    }

    /**
     * Collects every AppCompatImageView under the view, depth-first; each grid cell is one such
     * image.
     */
    private static void cells(View view, List<View> out) {
        if (view instanceof AppCompatImageView) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) cells(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aPickedBackgroundGoesBackAsItsPosition() {
        WallpaperActivity activity = open();
        List<View> cells = new ArrayList<>();
        cells(activity.recyclerView, cells);
        // The grid must lay out 45 images. Clicking the sixth (index 5) must return position 5, so
        // the returned position equals the cell's index.
        assertEquals(45, cells.size());
        cells.get(5).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(5, shadow.getResultIntent().getIntExtra("WALLPAPER_POSITION", -1));
    }

    @Test
    public void onlineButtonsFollowTheirFlags() throws Exception {
        // With both flags off, the whole button row is hidden.
        assertEquals(View.GONE, open().buttonLayout.getVisibility());
        BackgroundManager.unsplashEnabled = true;
        WallpaperActivity activity = open();
        assertEquals(View.VISIBLE, activity.buttonLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.unsplashButton.getVisibility());
        // Each button follows only its own flag, and only Unsplash was switched on.
        assertEquals(View.GONE, activity.pixabayButton.getVisibility());
        // The dashboard's remote config fetch turns both on.
        flagsOff();
        // Passes the same extra the splash screen sends, so MainActivity starts as it would after
        // the splash.
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_SPLASH_SCREEN_LOADED", true)).setup();
        WorkerResults.await(() -> BackgroundManager.unsplashEnabled && BackgroundManager.pixabayEnabled);
        activity = open();
        assertEquals(View.VISIBLE, activity.unsplashButton.getVisibility());
        assertEquals(View.VISIBLE, activity.pixabayButton.getVisibility());
    }

    @Test
    public void anOnlinePickGoesBackAsItsUrl() {
        BackgroundManager.pixabayEnabled = true;
        WallpaperActivity activity = open();
        activity.findViewById(R.id.pixabay_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(OnlinePhotosListActivity.class.getName(), started.intent.getComponent().getClassName());
        // The Pixabay button must start the online list for result with request code 889 and type
        // "pixabay". receiveResult then routes the reply back to the picker through that request.
        assertEquals(889, started.requestCode);
        assertEquals("pixabay", started.intent.getStringExtra("TYPE"));
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("ONLINE_IMAGE_URL", "https://photos.example/1.jpg"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The online pick goes back as position 98, with the URL passed through unchanged.
        assertEquals(98, shadow.getResultIntent().getIntExtra("WALLPAPER_POSITION", -1));
        assertEquals("https://photos.example/1.jpg", shadow.getResultIntent().getStringExtra("ONLINE_IMAGE_URL"));
    }

    @Test
    public void offlineTheOnlineListIsNotOpened() {
        BackgroundManager.unsplashEnabled = true;
        WallpaperActivity activity = open();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the device look offline, so tapping Unsplash must
        // start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.unsplashButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
