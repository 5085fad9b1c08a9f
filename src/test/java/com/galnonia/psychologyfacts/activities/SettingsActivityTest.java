/*
 * Robolectric tests that change one setting on SettingsActivity's screen and then start the
 * component that reads it. settings() finds the SettingsFragment's ListView, and row() finds a
 * preference row by its key string, tapping it if asked. Stored preferences are cleared before
 * each test. AdsManager.bannersEnabled is restored afterwards, since this static would otherwise
 * carry into later tests.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.scheduling.SchedulingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.config.AdsManager;
import app.config.PrefsManager;
import fragments.SettingsFragment;

/** Each setting changed on the Settings screen, then acted on where it is read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noStoredAlarms() {
        // The prefs singleton outlives each test's application.
        PrefsManager.getInstance(app).preferences.edit().clear().commit();
    }

    @After
    public void bannersBackOn() {
        AdsManager.bannersEnabled = true;
    }

    /**
     * Also checks the layout: the toolbar comes first, then the container, which holds the
     * fragment's view.
     */
    private static ListView settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.settings_container);
        ViewGroup screen = (ViewGroup) container.getParent();
        assertSame(activity.toolbar, screen.getChildAt(0));
        assertSame(container, screen.getChildAt(1));
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        assertSame(container, fragment.getView().getParent());
        // android.preference builds its list under the framework id android.R.id.list.
        return fragment.getView().findViewById(android.R.id.list);
    }

    /** The shown row of the setting stored under keyId, tapped when tap is set. */
    private View row(ListView list, int keyId, boolean tap) {
        // Only rows that are currently laid out are searched. A key further down the list fails
        // with the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching item position i with child i holds because a freshly built list is not
            // scrolled.
            Preference item = (Preference) list.getItemAtPosition(i);
            if (app.getString(keyId).equals(item.getKey())) {
                // performItemClick runs the preference's own click handling, which flips a toggle
                // setting from its default.
                if (tap) list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + app.getString(keyId));
    }

    @Test
    public void promotionsOffKeepsBannersAwayOnScreensOpenedAfterwards() {
        // Tapping the promotions row turns promotions off before any other screen is built.
        row(settings(), R.string.app_promotion_key, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        TextQuotesListActivity text = Robolectric.buildActivity(TextQuotesListActivity.class,
                new Intent().putExtra("MAIN_CATEGORY_NAME", "General").putExtra("MAIN_CATEGORY_ID", "100")).setup().get();
        // Runs main-thread work posted during setup, where a banner would be added.
        ShadowLooper.idleMainLooper();
        assertNull(text.adView);
        assertEquals(0, text.adContainer.getChildCount());
    }

    @Test
    public void theFrequencySeekBarStoresNotificationsPerDay() {
        // The frequency row's second child is its SeekBar.
        SeekBar bar = (SeekBar) ((ViewGroup) row(settings(), R.string.notification_frequency_key, false)).getChildAt(1);
        // The bar runs from 0 to 6 and starts at 2 on cleared settings.
        assertEquals(6, bar.getMax());
        assertEquals(2, bar.getProgress());
        bar.setProgress(5);
        // Moving the bar stores its progress, 5, as an int in the default preferences at once.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt(app.getString(R.string.notification_frequency_key), 0));
    }

    @Test
    public void notificationsOffPostsNoDailyFact() {
        row(settings(), R.string.app_notifications_key, true);
        // The service runs one start command, with flags 0 and start id 1, after the notifications
        // setting is turned off.
        Robolectric.buildService(SchedulingService.class, new Intent(app, SchedulingService.class)).create().startCommand(0, 1);
        // Every looper is idled, not just the main one, so work the service hands to other threads
        // also runs.
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(1000)); // the daily fact's id
        // The default true means a missing key would fail; the tap must have stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.app_notifications_key), true));
    }
}
