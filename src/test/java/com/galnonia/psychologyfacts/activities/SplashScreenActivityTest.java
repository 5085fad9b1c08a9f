/*
 * Checks what the splash screen does at start-up under Robolectric. Building the activity adds
 * exactly one to the stored launch count and stores the version name. Only after four seconds of
 * main-looper time does it start MainActivity with the splash-loaded flag set, and then it
 * finishes itself.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.config.PrefsManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void opensMainActivityAfterFourSeconds() {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // The count is read before the activity is built, so the check is relative: the activity
        // must add exactly one to whatever value was there, and a missing key reads as 0.
        int launches = prefs.getInt("KEY_APP_LAUNCH_COUNT", 0);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(launches + 1, prefs.getInt("KEY_APP_LAUNCH_COUNT", 0));
        assertEquals("3.2", prefs.getString("VERSION_NAME", ""));

        // Idling three seconds of fake time first proves nothing starts early. The extra second on
        // the next idle then crosses the four-second mark, and only then must MainActivity be
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_SPLASH_SCREEN_LOADED", false));
        assertTrue(splash.isFinishing());
    }
}
