/*
 * Robolectric tests for AppUtils' time formatting, network checks, URL and list helpers. They run
 * against the simulated Android framework, so ConnectivityManager can be driven through its
 * shadow.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void formatsAlarmTimes() {
        // Pins the 24-hour to 12-hour conversion: 20:05 becomes 08:05 PM and 00:45 becomes 12:45
        // AM. Text that is not a time is returned unchanged.
        assertEquals("07", AppUtils.twoDigits(7));
        assertEquals("08:00 AM", AppUtils.toAmPm("08:00"));
        assertEquals("08:05 PM", AppUtils.toAmPm("20:05"));
        assertEquals("12:45 AM", AppUtils.toAmPm("00:45"));
        assertEquals("later", AppUtils.toAmPm("later"));
    }

    @Test
    public void networkCheckNeedsAConnectedActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected, so this holds before any network info
        // is replaced.
        assertTrue(AppUtils.isOnline(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppUtils.isConnected(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no active network at all, the availability check must also report false.
        assertFalse(AppUtils.isNetworkAvailable(context));
    }

    @Test
    public void cdnUrlPrefixesOnlyRelativePaths() {
        assertEquals(BackgroundManager.cdnBaseUrl + "todayquotebg/3.jpg", AppUtils.getCdnUrl("todayquotebg/3.jpg"));
        assertEquals("https://host.example/a.jpg", AppUtils.resolveUrl("https://host.example/a.jpg"));
    }

    @Test
    public void trimItemsDropsBlankAndSkippedEntries() {
        // Entries are trimmed and blank ones dropped. The first argument names an entry to leave
        // out, and an empty one leaves nothing out.
        assertArrayEquals(new String[]{"All@quotes", "Memory@12"}, AppUtils.trimItems("", new String[]{" All@quotes", "", " Memory@12 "}));
        assertArrayEquals(new String[]{"Memory@12"}, AppUtils.trimItems("All@quotes", new String[]{"All@quotes", "Memory@12"}));
    }
}
