package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.preference.SwitchPreference;
import android.view.ViewGroup;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.models.LocalAlarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.BackgroundManager;
import app.config.PrefsManager;
import fragments.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void noStoredAlarms() {
        // The prefs singleton outlives each test's application.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    private static SettingsFragment settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.settings_container);
        ViewGroup screen = (ViewGroup) container.getParent();
        assertSame(activity.toolbar, screen.getChildAt(0));
        assertSame(container, screen.getChildAt(1));
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        assertSame(container, fragment.getView().getParent());
        return fragment;
    }

    @Test
    public void changesAreReadBackByTheDashboard() {
        SettingsFragment fragment = settings();
        ((SwitchPreference) fragment.findPreference(fragment.getString(R.string.app_notifications_key))).setChecked(false);
        ((SwitchPreference) fragment.findPreference(fragment.getString(R.string.app_promotion_key))).setChecked(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.notificationsOn);
        assertFalse(BackgroundManager.bannersEnabled);
    }

    @Test
    public void frequencyStoredBySettingsSetsTheDefaultAlarms() {
        settings().getPreferenceManager().getSharedPreferences().edit()
                .putInt(RuntimeEnvironment.getApplication().getString(R.string.notification_frequency_key), 6).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setupDefaultAlarms();
        int on = 0;
        for (LocalAlarm alarm : main.prefs.getAlarms()) if (alarm.isAlarmOn()) on++;
        assertEquals(6, on);
    }
}
