/*
 * Checks how PrefsManager stores alarms and favourite quotes in the Robolectric application's
 * shared preferences. Each test first writes the stored JSON list directly with putString, so
 * state left by other tests cannot leak in. The favourites test also shows that isFavourite reads
 * an in-memory copy, not the preference itself. That copy changes only when preload or
 * onAppResumed reloads it, so tests must call one of them after writing the list.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnonia.psychologyfacts.models.LocalAlarm;
import com.galnonia.psychologyfacts.models.QuoteImage;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    private final PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Builds an alarm whose hour and AM/PM text come from time, so time must begin with two
     * digits: "14:00" gives hour 14, and "09:30" gives hour 9 and "09:30 AM".
     */
    private static LocalAlarm alarm(long id, boolean on, String time) {
        LocalAlarm alarm = new LocalAlarm();
        alarm.setAlarmID(id);
        alarm.setAlarmOn(on);
        alarm.setAlarmTime(time);
        alarm.setHour(Integer.parseInt(time.substring(0, 2)));
        alarm.setAlarmTimeAM_PM(AppUtils.toAmPm(time));
        return alarm;
    }

    @Test
    public void alarmsRoundTripAndReplaceById() {
        // Empties the stored list first, so the size check below counts only the three adds made
        // here.
        prefs.putString(PrefsManager.KEY_ALARMS, "[]");
        prefs.addAlarm(alarm(100L, true, "08:00"));
        prefs.addAlarm(alarm(200L, false, "14:00"));
        // This add reuses id 100. The assertions expect the earlier entry to be replaced rather
        // than duplicated, and the replacement to sit after id 200, so the list holds two alarms.
        prefs.addAlarm(alarm(100L, false, "09:30"));

        ArrayList<LocalAlarm> alarms = prefs.getAlarms();
        assertEquals(2, alarms.size());
        assertEquals(200L, alarms.get(0).getAlarmID());
        LocalAlarm replaced = alarms.get(1);
        assertEquals(100L, replaced.getAlarmID());
        assertFalse(replaced.isAlarmOn());
        assertEquals("09:30", replaced.getAlarmTime());
        assertEquals(9, replaced.getHour());
        assertEquals("09:30 AM", replaced.getAlarmTimeAM_PM());
    }

    @Test
    public void favouritesFollowTheStoredListOnReload() {
        QuoteImage stored = new QuoteImage();
        stored.setId(7);
        QuoteImage other = new QuoteImage();
        other.setId(8);
        // Writes the raw JSON for one favourite with id 7 and path "a/7.jpg". preload then reads
        // it into the cached list that isFavourite and getFavouriteQuotes use.
        prefs.putString(PrefsManager.KEY_FAVOURITE_QUOTES, "[{\"id\":7,\"p\":\"a/7.jpg\"}]");
        PrefsManager.preload();
        assertTrue(prefs.isFavourite(stored));
        // Matching is by id: quote 8 is not in the stored list, so it is not a favourite.
        assertFalse(prefs.isFavourite(other));
        assertEquals("a/7.jpg", prefs.getFavouriteQuotes().get(0).getP());

        // An empty stored list does not change isFavourite yet, because the cached copy from
        // preload still holds id 7. The change shows only after onAppResumed reloads the list.
        prefs.putString(PrefsManager.KEY_FAVOURITE_QUOTES, "[]");
        assertTrue(prefs.isFavourite(stored));
        prefs.onAppResumed();
        assertFalse(prefs.isFavourite(stored));
    }
}
